// Stand-in for Umeng U-Link's MobclickLink (com.umeng.umsdk:link, not served here): it reads the
// link the app was opened with and hands its query parameters to the listener. There is no
// attribution service, so install parameters are always empty.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public final class MobclickLink {
    /** The last link handed over; null until one was. */
    public static Uri lastLink;

    private MobclickLink() {
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        listener.onInstall(new HashMap<>(), Uri.EMPTY);
    }

    /** Does nothing for an intent without a link, as the SDK does. */
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null || uri.toString().isEmpty()) {
            return;
        }
        lastLink = uri;
        HashMap<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        listener.onLink(uri.getPath(), params);
    }
}
