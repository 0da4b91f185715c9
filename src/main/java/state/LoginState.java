/*
 * Combines the request guard with the install-channel lookup. Every guard alias delegates to
 * isNetworkAbnormal, which checks afresh on each call and caches nothing: it tests the proxy
 * system properties first, then the active network's transport. The channel lookup reads the
 * manifest's meta-data keys in order and falls back to "".
 */
package state;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;

import com.priletec.shiguang.base.App;

/**
 * The request guard and the install channel.
 *
 * <p>Every request of the app is preceded by the same guard; callers know it under many names
 * ({@link #isBlocked()}, {@link #isInvalid()}, {@link #isRestricted()}, {@link #isLoggedIn()} and
 * the others below). It answers true when the request must not go out, which is the case while the
 * device's network is abnormal: a proxy is set or a VPN carries the traffic. The caller then only
 * closes its loading dialog.
 */
public final class LoginState {
    /** Meta-data keys of the manifest that may carry the install channel. */
    private static final String[] CHANNEL_KEYS = {"UMENG_CHANNEL", "CHANNEL"};

    /**
     * Only static methods; the class is never instantiated.
     */
    private LoginState() {
    }

    /**
     * True when a proxy is set for this process or the active network is a VPN.
     */
    public static boolean isNetworkAbnormal() {
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        // A proxy counts only when the host and the port are both non-empty and the port is not
        // "-1". For example, a host with port "8080" returns true, while port "-1" falls through
        // to the network check.
        if (!TextUtils.isEmpty(proxyHost) && !TextUtils.isEmpty(proxyPort) && !"-1".equals(proxyPort)) {
            return true;
        }
        App app = App.instance;
        // While App.instance is null, only the proxy check can apply.
        if (app == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // If the connectivity service is unavailable, the request is allowed.
            if (cm == null) {
                return false;
            }
            Network network = cm.getActiveNetwork();
            // No active network or no capabilities means false; only a VPN transport counts, so
            // plain Wi-Fi or cellular passes.
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (SecurityException e) {
            // Without the network-state permission nothing can be told, so the request may go.
            return false;
        }
    }

    /**
     * This and every alias below return the same value, so true always means "do not send",
     * whatever the name says.
     */
    public static boolean isBlocked() {
        return isNetworkAbnormal();
    }

    public static boolean isRestricted() {
        return isNetworkAbnormal();
    }

    public static boolean shouldSkipRequest() {
        return isNetworkAbnormal();
    }

    public static boolean shouldSkipLoad() {
        return isNetworkAbnormal();
    }

    public static boolean isRequestBlocked() {
        return isNetworkAbnormal();
    }

    public static boolean isInvalid() {
        return isNetworkAbnormal();
    }

    public static boolean isExpired() {
        return isNetworkAbnormal();
    }

    /**
     * Despite its name, true here means the network is abnormal, not that a user is signed in.
     */
    public static boolean isLoggedIn() {
        return isNetworkAbnormal();
    }

    public static boolean isLoggedOut() {
        return isNetworkAbnormal();
    }

    public static boolean isLogin() {
        return isNetworkAbnormal();
    }

    public static boolean isNotLoggedIn() {
        return isNetworkAbnormal();
    }

    public static boolean isGuest() {
        return isNetworkAbnormal();
    }

    public static boolean needsLogin() {
        return isNetworkAbnormal();
    }

    /**
     * The install channel from the manifest's meta-data, or "" when the build names none.
     */
    public static String getChannel(Context context) {
        // A null context gives "" without touching the package manager.
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // UMENG_CHANNEL is checked before CHANNEL, and the first non-null value wins.
                for (String key : CHANNEL_KEYS) {
                    Object value = metaData.get(key);
                    if (value != null) {
                        // String.valueOf turns a numeric meta-data value into text, for example
                        // the integer 5 into "5".
                        return String.valueOf(value);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and the method then returns "".
            e.printStackTrace();
        }
        return "";
    }

    /** The text shown on a long press of the version: the install channel. */
    public static String describe(Context context) {
        return getChannel(context);
    }
}
