/*
 * Static helpers built on the PrefUtils key-value store and the in-memory report list. Login state
 * is read from is_login, and sign-out writes null under each of USER_KEYS. Followed studios
 * round-trip through one comma-joined string. Ad, event and online reports all go through record,
 * which appends to reports and logs the line. Online time needs l() to mark the foreground start
 * and m() to close each span. m() reads the started-activity count of App.instance to decide
 * whether counting goes on. The view checks and the common parameters are direct pass-throughs to
 * SmartUtil and MainViewModel.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.priletec.shiguang.base.App;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.callback.MainViewModel;
import config.ApiConfig;
import kotlin.collections.PrefUtils;

/**
 * The app's account and statistics helper (an app class; only its package is borrowed): the
 * stored login, the studios the user follows, ad and event reports, and a few view checks.
 *
 * <p>Reports are recorded here ({@link #reports}) and in the log; they are sent nowhere.
 */
public final class c_2 {
    /**
     * The log tag shared by every line that record writes.
     */
    private static final String TAG = "AdStats";
    /** Keys of the signed-in user's values in the key-value store. */
    private static final String[] USER_KEYS = {"token", "is_login", "user_id", "nick_name", "user_name",
            "user_real_name", "mobile", "user_sex", "avatar_url", "invitation_code"};

    /** Every report, oldest first, as {kind, first, second, third}. */
    public static final List<String[]> reports = Collections.synchronizedList(new ArrayList<>());

    /** When the app last came to the foreground (ms), 0 while it is in the background. */
    private static long foregroundSince;

    /**
     * No instances are made; every member is static.
     */
    private c_2() {
    }

    /** The parameters every request carries. */
    public static HashMap<String, String> a() {
        return MainViewModel.commonParams();
    }

    /** Whether the content under the touch point can still scroll towards the end. */
    public static boolean b(View view, PointF touch, boolean contentFull) {
        return SmartUtil.canLoadMore(view, touch, contentFull);
    }

    /** Whether the content under the touch point can still scroll towards the start. */
    public static boolean c(View view, PointF touch) {
        return SmartUtil.canRefresh(view, touch);
    }

    /** Whether the point (in the group's space) lies in the child; outLocal gets the offset. */
    public static boolean i(ViewGroup group, View child, float x, float y, PointF outLocal) {
        return SmartUtil.isTransformedTouchPointInView(group, child, x, y, outLocal);
    }

    /** Whether a user is signed in. */
    public static boolean f() {
        // A missing key yields the Boolean.FALSE default. Only a stored Boolean.TRUE counts as
        // signed in, so any other stored value reads as signed out.
        Object flag = PrefUtils.get(Boolean.FALSE, "is_login");
        return Boolean.TRUE.equals(flag);
    }

    /** Signs the user out: the stored login and profile values are removed. */
    public static void d() {
        // Writes null under each key in USER_KEYS, in array order. studio_favor_ids and
        // app_mode_young are not in that list, so follows and the young-mode flag are left as they
        // are by sign-out.
        for (String key : USER_KEYS) {
            PrefUtils.put(null, key);
        }
    }

    /** Stores the signed-in user's id. */
    public static void r(String userId) {
        PrefUtils.put(userId, "user_id");
    }

    /** Stores the user's avatar path. */
    public static void o(String avatarUrl) {
        PrefUtils.put(avatarUrl, "avatar_url");
    }

    /** Stores the user's own invite code. */
    public static void p(String inviteCode) {
        PrefUtils.put(inviteCode, "invitation_code");
    }

    /**
     * Whether entries of video type "6" are hidden: true while the young mode is on. It is on
     * until the hidden feedback code turns it off ("app_mode_young" false).
     */
    public static boolean j() {
        // Defaults to TRUE when unset. Only a stored Boolean.FALSE returns false; any other value
        // keeps the mode on.
        Object young = PrefUtils.get(Boolean.TRUE, "app_mode_young");
        return !Boolean.FALSE.equals(young);
    }

    /** Whether the user follows the studio. */
    public static boolean g(String liveId) {
        // A null or empty id gives false before the store is read.
        if (TextUtils.isEmpty(liveId)) {
            return false;
        }
        return favorIds().contains(liveId);
    }

    /** Follows (true) or unfollows (false) the studio; kept as a comma list "studio_favor_ids". */
    public static void q(String liveId, boolean favor) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        // Works on a fresh copy parsed from the store, so nothing changes until the put below.
        List<String> ids = favorIds();
        // Remove then add moves an id to the end. With "a,b" stored, q("a", true) writes "b,a" and
        // q("a", false) writes "b"; unfollowing an unknown id rewrites the list unchanged.
        ids.remove(liveId);
        if (favor) {
            ids.add(liveId);
        }
        // The whole list is rewritten on every call; an empty list is stored as "".
        PrefUtils.put(TextUtils.join(",", ids), "studio_favor_ids");
    }

    private static List<String> favorIds() {
        // Defaults to "" when unset; the cast expects a String under this key.
        String stored = (String) PrefUtils.get("", "studio_favor_ids");
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            // Each piece is trimmed and blank pieces are dropped, so " a, ,b" gives [a, b]. The
            // returned ArrayList is new, so callers may change it.
            for (String id : Arrays.asList(stored.split(","))) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /** Records an ad report: type "1" the ad was shown, "2" it was clicked. */
    public static void k(String advId, String picId, String type) {
        // Stored as {"ad", advId, picId, type}.
        record("ad", advId, picId, type);
    }

    /** Records an app event with its value (e.g. "4" with the seconds played). */
    public static void n(String eventId, String value) {
        // The third slot of an event report is always "".
        record("event", eventId, value, "");
    }

    /** The app came to the foreground: the online time counts from now. */
    public static void l() {
        // Overwrites any earlier mark, so a span that m() has not closed is left out of the count.
        foregroundSince = System.currentTimeMillis();
    }

    /** Records the seconds online since the last mark; called in the background and every 180 s. */
    public static synchronized void m() {
        long now = System.currentTimeMillis();
        // With no mark (0), nothing is recorded. Seconds are whole because the division truncates:
        // a mark 185,900 ms ago records "185".
        if (foregroundSince > 0) {
            record("online", String.valueOf((now - foregroundSince) / 1000), "", "");
        }
        // In the background the count stops until the next l().
        App app = App.instance;
        // While any activity is started, the mark moves to now, so the next call counts only the
        // new span. With none started, or before App.instance is set, the mark resets to 0.
        foregroundSince = app != null && app.startedActivityCount > 0 ? now : 0;
    }

    /**
     * The address of the local DNS server: the one set in {@link ApiConfig#dnsServers} (entry 0)
     * when set, else the device's first DNS server; "" when none is known.
     */
    public static String e(Context context) {
        // Entry 0 of ApiConfig.dnsServers wins. An empty array skips the indexing, and a null or
        // empty entry falls through to the device lookup.
        String configured = ApiConfig.dnsServers.length > 0 ? ApiConfig.dnsServers[0] : null;
        if (!TextUtils.isEmpty(configured)) {
            return configured;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Each step tolerates null: no service, no active network or no link properties all
            // end in "".
            Network network = cm == null ? null : cm.getActiveNetwork();
            LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
            if (properties != null) {
                // The first server with a non-null host address wins, in the order LinkProperties
                // gives.
                for (InetAddress address : properties.getDnsServers()) {
                    if (address != null && address.getHostAddress() != null) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SecurityException e) {
            // A SecurityException from the connectivity calls is printed, and the method falls
            // back to "".
            e.printStackTrace();
        }
        return "";
    }

    private static void record(String kind, String first, String second, String third) {
        // Adds through the synchronized list are safe across threads. Code that iterates reports
        // must hold the list's lock, as Collections.synchronizedList requires.
        reports.add(new String[]{kind, first, second, third});
        Log.d(TAG, kind + " " + first + " " + second + " " + third);
    }
}
