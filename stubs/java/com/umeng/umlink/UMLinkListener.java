// Stand-in for Umeng U-Link's listener interface (com.umeng.umsdk:link, not served here).
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    /** A link was opened: its path and query parameters. */
    void onLink(String path, HashMap<String, String> queryParams);

    /** The install parameters and the link the app was installed from (Uri.EMPTY when none). */
    void onInstall(HashMap<String, String> installParams, Uri uri);

    void onError(String error);
}
