/*
 * A Runnable that carries a kind number and a target object; run() chooses what to do by kind, and
 * each branch casts the target to the type it expects, so the kind and target given at
 * construction must match. The work ranges from building and showing a toast, stepping a marquee
 * scroll on a 16 ms loop and resuming image requests, to saving a matching cookie, draining a
 * reference queue, uploading identifier counters, starting a cached network request and playing
 * the visible video once scrolling stops. Both fields are final, so one instance can be posted
 * again and again, as the marquee branch does with itself.
 */
package app.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import anet.channel.util.ALog;

import com.kongzue.dialog.util.view.ContentTextView;
import com.lzy.okgo.request.base.e_2;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.ui.activity.CupSplashActivity;
import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;
import com.priletec.shiguang.widget.MarqueeTextView;

import adapter.BaseItemAdapter;
import cache.ActiveResourceCache;
import cookie.CookieRecord;
import callback.LoadCallback;
import engine.ResourceReference;
import app.ui.CommentFragment;
import app.ui.SecurityPopupTarget;
import app.ui.ShortVodFragment;
import app.ui.ShortVodListObserver;
import model.Progress;
import model.Response;
import request.RequestCallback;
import app.ui.listener.BindAccountClickListener;
import app.ui.listener.ConfigLoadCallback;
import app.ui.listener.DohConfigCallback;
import app.ui.listener.ResponseObserver;
import series.SeriesScrollCallback;
import strategy.CacheStrategy;
import toast.ToastApi;
import vivo.IdentifierStats;
import vms.RootDetector;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpCookie;
import java.util.ArrayList;

public final class DispatchTask implements Runnable {
    /**
     * Any value other than 0 to 24, negatives included, reaches the default branch, which treats
     * target as a View.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, or run() throws ClassCastException at the first cast.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, as in new DispatchTask(this, 0) in
     * ToastController.
     */
    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The toast from the previous run is cancelled if its weak reference still holds
                // it, so the new message replaces it.
                ToastApi current = null;
                Reference ref = ((ToastController) this.target).toastRef;
                if (ref != null) {
                    current = (ToastApi) ref.get();
                }
                if (current != null) {
                    current.cancel();
                }
                ToastController controller = (ToastController) this.target;
                App app = controller.app;
                Activity activity = (Activity) controller.toast.topActivity;
                // Pick the toast implementation that can be shown in the current environment
                ToastApi toastImpl;
                if (activity != null) {
                    toastImpl = new ToastDelegate(activity);
                } else {
                    // Example: with no activity, on API 28 without overlay permission and with
                    // notifications turned off, the overlay test fails, sdk is not 25, the sdk <
                    // 29 branch asks NotificationManager, and NotificationToast is chosen.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 23 && Settings.canDrawOverlays(app)) {
                        toastImpl = new ToastDelegate(app);
                    } else if (sdk == 25) {
                        toastImpl = new TnHookToast(app);
                    } else {
                        // The default of true means that on API 29 and above the notification
                        // setting is never checked and CompatToast is used.
                        boolean notificationsEnabled = true;
                        if (sdk < 29) {
                            if (sdk >= 24) {
                                notificationsEnabled = ((NotificationManager) ApiCompat.getNotificationManager(app))
                                        .areNotificationsEnabled();
                            } else {
                                // Before API 24 the notification op is checked through AppOpsManager by reflection
                                AppOpsManager appOps = (AppOpsManager) app.getSystemService("appops");
                                try {
                                    Method checkOp = appOps.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
                                    // OP_POST_NOTIFICATION is a static field, so the argument
                                    // passed to get is ignored; checkOpNoThrow returns 0
                                    // (MODE_ALLOWED) when the op is permitted.
                                    Integer op = (Integer) appOps.getClass()
                                            .getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
                                    notificationsEnabled = ((Integer) checkOp.invoke(appOps, op,
                                            Integer.valueOf(app.getApplicationInfo().uid), app.getPackageName()))
                                            .intValue() == 0;
                                } catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                                    e.printStackTrace();
                                    // If reflection fails, notifications are assumed to be
                                    // enabled, which selects CompatToast below.
                                    notificationsEnabled = true;
                                }
                            }
                        }
                        if (notificationsEnabled) {
                            toastImpl = new CompatToast(app);
                        } else {
                            toastImpl = new NotificationToast(app);
                        }
                    }
                }
                // Custom toast views are restricted for apps targeting API 30 running on API 30 or
                // later, so the styled view is set only for ToastDelegate or when either level is
                // below 30; in other cases the implementation keeps its own view.
                if (toastImpl instanceof ToastDelegate || Build.VERSION.SDK_INT < 30
                        || app.getApplicationInfo().targetSdkVersion < 30) {
                    controller.hub.getClass();
                    TextView view = new TextView(app);
                    // This is the id framework toasts use for their message text.
                    view.setId(android.R.id.message);
                    view.setGravity(17);
                    view.setTextColor(-285212673);
                    // Unit 2 is sp and unit 1 is dp, so the text is 14sp and the padding is 24dp
                    // by 16dp, each converted to pixels for this display; at density 2.0, for
                    // example, the horizontal padding is 48 px.
                    view.setTextSize(0, TypedValue.applyDimension(2, 14.0F, app.getResources().getDisplayMetrics()));
                    int horizontalPadding = (int) TypedValue.applyDimension(1, 24.0F, app.getResources().getDisplayMetrics());
                    int verticalPadding = (int) TypedValue.applyDimension(1, 16.0F, app.getResources().getDisplayMetrics());
                    view.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(-2013265920);
                    drawable.setCornerRadius(TypedValue.applyDimension(1, 10.0F,
                            app.getResources().getDisplayMetrics()));
                    view.setBackground(drawable);
                    // A 3dp elevation casts a shadow under the rounded background, and any text
                    // past five lines is cut off.
                    view.setZ(TypedValue.applyDimension(1, 3.0F, app.getResources().getDisplayMetrics()));
                    view.setMaxLines(5);
                    toastImpl.setView(view);
                    controller.hub.getClass();
                    controller.hub.getClass();
                    controller.hub.getClass();
                    // Gravity 17 is Gravity.CENTER with zero offsets, and zero margins keep the
                    // toast exactly centred.
                    toastImpl.setGravity(17, 0, 0);
                    controller.hub.getClass();
                    controller.hub.getClass();
                    toastImpl.setMargin(0.0F, 0.0F);
                }
                // The reference is weak so the next run can cancel this toast without keeping it
                // alive once it is gone.
                controller.toastRef = new WeakReference<>(toastImpl);
                // Duration 1 is a long toast and 0 a short one: a 21-character message is shown
                // long, a 20-character one short.
                toastImpl.setDuration(controller.message.length() > 20 ? 1 : 0);
                toastImpl.setText(controller.message);
                toastImpl.show();
                return;
            }
            case 1: {
                MarqueeTextView marquee = (MarqueeTextView) this.target;
                // The offset advances 2 px per frame and wraps to 0 once it reaches the text
                // width: with a width of 100 it runs 2, 4, …, 98, and then 100 resets it to 0.
                if ((marquee.scrollOffset += 2.0F) >= marquee.textWidth) {
                    marquee.scrollOffset = 0.0F;
                }
                marquee.invalidate();
                // Reposting itself every 16 ms, roughly 60 frames a second, keeps the scroll going
                // until this task is removed from scrollHandler.
                marquee.scrollHandler.postDelayed(this, 16L);
                return;
            }
            case 2: {
                com.bumptech.glide.RequestManager requestManager = (com.bumptech.glide.RequestManager) this.target;
                // Resumes the paused requests of this Glide request manager, just as its lifecycle
                // start callback would.
                requestManager.onStart();
                return;
            }
            case 3: {
                RequestCallback callback = ((e_2) this.target).b;
                if (callback != null) {
                    callback.getClass();
                }
                return;
            }
            case 4:
                // Throws a NullPointerException whose message is the built text, so run() ends
                // with an exception on whatever thread runs it.
                throw new NullPointerException(((StringBuilder) this.target).toString());
            case 5:
                // The checked exception is wrapped because run() cannot declare checked
                // exceptions.
                throw new RuntimeException((Exception) this.target);
            case 6:
                ((BaseItemAdapter) this.target).loadMoreModule.loadMore();
                return;
            case 7: {
                String str = (String) this.target;
                // The watched cookie record is static; while it is null, no cookie is monitored
                // and the header is ignored.
                CookieRecord record = LoadCallback.record;
                if (record != null) {
                    try {
                        // HttpCookie.parse reads one Set-Cookie header value. Only the first
                        // cookie whose name matches the record is saved, together with the raw
                        // header, and parse errors are logged rather than thrown.
                        for (HttpCookie httpCookie : HttpCookie.parse(str)) {
                            if (httpCookie.getName().equals((String) LoadCallback.record.name)) {
                                LoadCallback.record.cookieText = httpCookie.toString();
                                LoadCallback.record.domain = httpCookie.getDomain();
                                LoadCallback.record.rawHeader = str;
                                LoadCallback.record.save();
                                return;
                            }
                        }
                        return;
                    } catch (Exception e) {
                        ALog.e("anet.CookieManager", "cookieMonitorSave error.", null, e, new Object[0]);
                        return;
                    }
                }
                return;
            }
            // The background priority is not restored afterwards, so it stays on the thread once
            // the wrapped task returns.
            case 8:
                // The background priority is set before running the wrapped task.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) this.target).run();
                return;
            case 9: {
                ActiveResourceCache resources = (ActiveResourceCache) this.target;
                resources.getClass();
                // Drains collected references on this thread until it is interrupted
                while (true) {
                    try {
                        // remove() blocks until the garbage collector enqueues a reference, so the
                        // thread waits between cleanups. Interruption ends the loop, and the
                        // interrupt flag is set again so the thread's owner can still see it.
                        resources.cleanupReference((ResourceReference) ((ReferenceQueue) resources.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 10: {
                // The summed counters decide whether anything is uploaded, so a period with every
                // counter at zero writes no row.
                int oaidCount = IdentifierStats.oaidQueries + IdentifierStats.oaidHits + IdentifierStats.oaidMisses;
                int vaidErrors = IdentifierStats.vaidErrors;
                if (oaidCount + vaidErrors + (IdentifierStats.vaidQueries + IdentifierStats.vaidHits + IdentifierStats.vaidMisses + vaidErrors)
                        + (IdentifierStats.aaidQueries + IdentifierStats.aaidHits + IdentifierStats.aaidMisses + IdentifierStats.aaidErrors) > 0) {
                    ContentValues values = new ContentValues();
                    // Each identifier type gets one text column built from its four counters, and
                    // the three columns go into a single-row bulk insert.
                    values.put("oaid", IdentifierStats.formatStats((IdentifierStats) this.target, IdentifierStats.oaidQueries, IdentifierStats.oaidHits, IdentifierStats.oaidMisses, IdentifierStats.oaidErrors));
                    values.put("vaid", IdentifierStats.formatStats((IdentifierStats) this.target, IdentifierStats.vaidQueries, IdentifierStats.vaidHits, IdentifierStats.vaidMisses, IdentifierStats.vaidErrors));
                    values.put("aaid", IdentifierStats.formatStats((IdentifierStats) this.target, IdentifierStats.aaidQueries, IdentifierStats.aaidHits, IdentifierStats.aaidMisses, IdentifierStats.aaidErrors));
                    ContentValues[] rows = {values};
                    RootDetector database = IdentifierStats.database;
                    database.getClass();
                    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                    // If the content provider fails, for example because it is not present on this
                    // device, the error is caught and only logged, and the counters are still
                    // reset below.
                    if (uri != null) {
                        try {
                            Log.d("VMS_SDK_DB", "insert:" + database.context.getContentResolver().bulkInsert(uri, rows));
                        } catch (Exception e) {
                            Log.e("VMS_SDK_DB", "return insert is error");
                        }
                    }
                    // The counters are cleared whether or not the insert succeeded, so the figures
                    // from a failed upload are not sent again.
                    IdentifierStats.aaidHits = 0;
                    IdentifierStats.aaidQueries = 0;
                    IdentifierStats.vaidHits = 0;
                    IdentifierStats.vaidQueries = 0;
                    IdentifierStats.oaidHits = 0;
                    IdentifierStats.oaidQueries = 0;
                    IdentifierStats.aaidErrors = 0;
                    IdentifierStats.aaidMisses = 0;
                    IdentifierStats.vaidErrors = 0;
                    IdentifierStats.vaidMisses = 0;
                    IdentifierStats.oaidErrors = 0;
                    IdentifierStats.oaidMisses = 0;
                }
                return;
            }
            case 11: {
                ArrayList arrayList = ContentTextView.f;
                ((ContentTextView) this.target).b(true);
                return;
            }
            case 12:
            case 13:
            case 14:
            case 15:
            case 16: {
                // Kinds 12 to 16 all start the same cached request. Preparing the raw call first
                // means a failure reaches the callback as an error Response instead of escaping
                // run(), and the asynchronous network request is sent only if preparation
                // succeeded.
                CacheStrategy strategy = (CacheStrategy) this.target;
                strategy.callback.getClass();
                try {
                    strategy.prepareRawCall();
                } catch (Throwable e) {
                    Response response = Response.error(strategy.rawCall, null, e);
                    strategy.callback.onError(response);
                    return;
                }
                strategy.requestNetworkAsync();
                return;
            }
            case 17:
                ((BindAccountClickListener) this.target).activity.finish();
                return;
            case 18:
                // Kinds 18 and 19 do the same thing for two callback types: each passes the
                // callback's activity to launchNext.
                CupSplashActivity.launchNext(((DohConfigCallback) this.target).activity);
                return;
            case 19:
                CupSplashActivity.launchNext(((ConfigLoadCallback) this.target).activity);
                return;
            case 20: {
                CupVodSeriesPlayActivity cupVodSeriesPlayActivity = (CupVodSeriesPlayActivity) ((ResponseObserver) this.target).target;
                // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE, so playback starts only once
                // the list has stopped; kinds 21 and 23 apply the same check to their own lists.
                if (cupVodSeriesPlayActivity.seriesRecycler.getScrollState() == 0) {
                    Log.d("onScrollStateChanged", "recyclerView---------2--------");
                    CupVodSeriesPlayActivity.playFirstVisibleItem(cupVodSeriesPlayActivity, cupVodSeriesPlayActivity.seriesRecycler);
                }
                return;
            }
            case 21: {
                SeriesScrollCallback scrollCallback = (SeriesScrollCallback) this.target;
                if (((CupVodSeriesPlayActivity) scrollCallback.host).seriesRecycler.getScrollState() == 0) {
                    Log.d("onScrollStateChanged", "recyclerView---------2--------");
                    CupVodSeriesPlayActivity cupVodSeriesPlayActivity2 = (CupVodSeriesPlayActivity) scrollCallback.host;
                    CupVodSeriesPlayActivity.playFirstVisibleItem(cupVodSeriesPlayActivity2, cupVodSeriesPlayActivity2.seriesRecycler);
                }
                return;
            }
            case 22: {
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT; the fragment's context must be a
                // BaseActivity or the cast throws. Kind 24 does the same for its popup's input
                // field.
                CommentFragment commentFragment = (CommentFragment) this.target;
                ((InputMethodManager) ((BaseActivity) commentFragment.context).getSystemService("input_method")).showSoftInput(commentFragment.inputEdit, 1);
                return;
            }
            case 23: {
                ShortVodListObserver shortVodListObserver = (ShortVodListObserver) this.target;
                if (shortVodListObserver.fragment.rvShortVod.getScrollState() == 0) {
                    Log.d("onScrollStateChanged", "recyclerView---------2--------");
                    ShortVodFragment shortVodFragment = shortVodListObserver.fragment;
                    ShortVodFragment.playVisibleItem(shortVodFragment, shortVodFragment.rvShortVod);
                }
                return;
            }
            case 24: {
                SecurityPopupTarget securityPopupTarget = (SecurityPopupTarget) this.target;
                ((InputMethodManager) ((BaseActivity) securityPopupTarget.context).getSystemService("input_method")).showSoftInput(securityPopupTarget.commentInput, 1);
                return;
            }
            // Every unlisted kind re-enables clicks on a View target.
            default:
                ((View) this.target).setClickable(true);
                return;
        }
    }

    /**
     * Builds a kind-3 task for the request, the same as new DispatchTask(okRequest, 3); progress
     * is not kept.
     */
    public DispatchTask(e_2 okRequest, Progress progress) {
        this.kind = 3;
        this.target = okRequest;
    }
}
