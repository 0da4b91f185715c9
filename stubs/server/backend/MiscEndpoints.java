package backend;

/** Promotion and share, games, notices, feedback and the update check (J19-J23). */
final class MiscEndpoints {

    private MiscEndpoints() {
    }

    static void register(ApiServer s) {
    }
}
