/*
 * Implementers supply both methods; a failure arrives as a message to log.
 */
package cast;

/**
 * The answer of a cast device to a request, for callers that only log it.
 */
public interface CastCallback {
    void onSuccess();

    void logFailure(String message);
}
