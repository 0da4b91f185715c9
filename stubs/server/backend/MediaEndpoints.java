package backend;

/** Downloads' media, short dramas and live studios (J9-J12). */
final class MediaEndpoints {

    private MediaEndpoints() {
    }

    static void register(ApiServer s) {
    }
}
