/*
 * Process-wide static counters with no locking; formatStats turns one identifier's four counts
 * into a text row.
 */
package vivo;

import vms.RootDetector;

/**
 * Counters of the device identifier queries (oaid, vaid, aaid): queries, hits, misses and errors
 * of each, and the helper whose context writes them to the vendor's statistics provider.
 */
public final class IdentifierStats {
    /**
     * Static, so it is null until something assigns it.
     */
    public static RootDetector database;

    public static int oaidQueries;
    public static int oaidHits;
    public static int oaidMisses;
    public static int oaidErrors;
    public static int vaidQueries;
    public static int vaidHits;
    public static int vaidMisses;
    public static int vaidErrors;
    public static int aaidQueries;
    public static int aaidHits;
    public static int aaidMisses;
    public static int aaidErrors;

    /** One row value of the statistics: "queries,hits,misses,errors". */
    public static String formatStats(IdentifierStats stats, int queries, int hits, int misses, int errors) {
        // Counts 5, 3, 1, 1 give "5,3,1,1", in the order queries, hits, misses, errors.
        return queries + "," + hits + "," + misses + "," + errors;
    }
}
