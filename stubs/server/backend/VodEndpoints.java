package backend;

/** Video detail and play, comments, likes and favourites (J5-J8). */
final class VodEndpoints {

    private VodEndpoints() {
    }

    static void register(ApiServer s) {
    }
}
