package testkit;

import backend.ApiServer;

import com.google.gson.JsonObject;

import kotlin.collections.a0_2;

/** Signs the app in as a seeded user the way a login does (Hawk is_login, token, user_id) with a live server session. */
public final class Session {
    private Session() {
    }

    /** Signs in as the seed's user 1 (13800000000); returns the session token. */
    public static String login(ApiServer server) {
        JsonObject user = server.store.userById("1");
        String token = server.store.newSession(user);
        a0_2.e(Boolean.TRUE, "is_login");
        a0_2.e(token, "token");
        a0_2.e(user.get("user_id").getAsString(), "user_id");
        return token;
    }
}
