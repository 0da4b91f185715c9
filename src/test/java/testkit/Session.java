/*
 * Test helpers that start ApiServer, point the app's API base URL at it, and then sign in by
 * writing a token issued by that server into PrefUtils. Call serve first, because login takes the
 * server it returns and reads that server's seeded store.
 */
package testkit;

import backend.ApiServer;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import config.ApiConfig;

import kotlin.collections.PrefUtils;

import org.robolectric.Robolectric;

/** Signs the app in as a seeded user the way a login does (Hawk is_login, token, user_id) with a live server session. */
public final class Session {
    private Session() {
    }

    /**
     * Starts the replacement server and points the app at it, its API line set as the splash's
     * discovery would set it; creates the image provider the manifest declares, as a device does.
     */
    public static ApiServer serve() throws Exception {
        ApiServer server = ApiServer.start();
        server.pointApp();
        ApiConfig.baseUrl = server.url();
        Robolectric.setupContentProvider(PicassoProvider.class, "cc.vod.film.com.squareup.picasso");
        return server;
    }

    /** Signs in as the seed's user 1 (13800000000); returns the session token. */
    public static String login(ApiServer server) {
        JsonObject user = server.store.userById("1");
        String token = server.store.newSession(user);
        // PrefUtils.put takes the value first and the key second.
        PrefUtils.put(Boolean.TRUE, "is_login");
        PrefUtils.put(token, "token");
        PrefUtils.put(user.get("user_id").getAsString(), "user_id");
        return token;
    }
}
