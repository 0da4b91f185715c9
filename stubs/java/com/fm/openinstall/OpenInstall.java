// Stand-in for the OpenInstall SDK's entry class (com.fm.openinstall:OpenInstall, not served here):
// install attribution is a service of its own, so this records what the app tells it and sends
// nothing.
package com.fm.openinstall;

import android.content.Context;

public final class OpenInstall {
    /** The context given to init; null until then. */
    public static Context context;
    /** The install channel set by the app. */
    public static String channel = "";

    private OpenInstall() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setChannel(String ch) {
        channel = ch;
    }

    /** The SDK's install id: none is issued here, so it stays empty. */
    public static String getOpid() {
        return "";
    }
}
