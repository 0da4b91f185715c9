package backend;

/** Browsing: topic details, the Netflix calendar, filters, search (J1-J4). */
final class BrowseEndpoints {

    private BrowseEndpoints() {
    }

    static void register(ApiServer s) {
    }
}
