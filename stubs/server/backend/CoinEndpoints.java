package backend;

/** Tasks, sign-in, wallet, coin history and exchanges (J15-J18). */
final class CoinEndpoints {

    private CoinEndpoints() {
    }

    static void register(ApiServer s) {
    }
}
