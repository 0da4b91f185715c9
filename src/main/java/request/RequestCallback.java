package request;

/** A request callback as an upload body holds it: it converts the answer and gets the result. */
public interface RequestCallback extends net.melsatia.ResponseCallback {
}
