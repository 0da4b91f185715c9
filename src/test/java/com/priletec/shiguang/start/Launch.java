/*
 * Holds the helpers shared by the start tests and the start command. splash builds the launcher
 * screen after clearing cached DNS answers and registering the image provider. idleUntil pumps the
 * main looper with short real sleeps so that background threads can answer in between. home and
 * nextScreen pick up the intent the app started and build that screen from it. toast reads a shown
 * toast's text from the window manager's views. Callers usually chain splash and then home.
 */
package com.priletec.shiguang.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupSplashActivity;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Lookup;

/** Starts the app from its launcher activity the way the start command and the start tests do. */
public final class Launch {

    /**
     * Only static helpers, so no instances.
     */
    private Launch() {
    }

    /** Creates, starts and resumes the splash screen with the intent (null: the launcher intent). */
    static CupSplashActivity splash(Intent intent) {
        // Answers cached by an earlier run in this JVM would name another server's port.
        Lookup.getDefaultCache(DClass.IN).clearCache();
        // A device creates the manifest's providers before the app runs; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "cc.vod.film.com.squareup.picasso");
        // setup drives create, start and resume. A null intent stands for the launcher start.
        return Robolectric.buildActivity(CupSplashActivity.class, intent).setup().get();
    }

    /**
     * Runs the main looper (100 ms of its clock a step) while background work answers, until the
     * condition holds or the real-time limit passes; returns the condition's last value.
     */
    public static boolean idleUntil(BooleanSupplier condition, long realMillis) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, because the network threads run in
        // real time.
        long end = System.currentTimeMillis() + realMillis;
        while (!condition.getAsBoolean()) {
            // The condition is tested before the deadline, so a condition that already holds
            // returns true even with a limit of 0.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each step advances the looper's clock 100 ms and runs what came due, then sleeps 20
            // ms for the other threads. A 10,000 ms limit allows at most about 500 steps, roughly
            // 50 s of looper clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return true;
    }

    /** The text of the newest toast the app shows over the activity (a window of its own), or null. */
    public static CharSequence toast(Activity activity) {
        CharSequence text = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            // Only a shown TextView with the system message id counts. Each later match overwrites
            // the earlier one, so the last view listed wins.
            if (view.getId() == android.R.id.message && view instanceof TextView && view.isShown()) {
                text = ((TextView) view).getText();
            }
        }
        return text;
    }

    /** Waits for the app to start a screen of the type and shows it with the app's intent. */
    public static <T extends Activity> ActivityController<T> nextScreen(Class<T> type, long realMillis) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The boolean result is ignored. A timeout leaves null, which the next line reports.
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, realMillis);
        assertNotNull("no screen started", started[0]);
        // Checks only the class name, not the package of the component.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** Waits for the splash to start the home screen and opens it with that intent; null if it never did. */
    static CupHomeActivity home(Activity splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        // peek leaves the intent queued, unlike getNextStartedActivity, and the limit is 60 s
        // because the splash's init can be slow.
        idleUntil(() -> (next[0] = shadowOf(splash).peekNextStartedActivity()) != null, 60_000);
        // A timeout or a handover to another screen returns null rather than failing, so each
        // caller decides how to fail.
        if (next[0] == null || !CupHomeActivity.class.getName().equals(next[0].getComponent().getClassName())) {
            return null;
        }
        CupHomeActivity home = Robolectric.buildActivity(CupHomeActivity.class, next[0]).setup().get();
        // Runs home's posted work so the caller reads a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
