/*
 * Checks the self-served ads that arrive in the init answer: the pop-up on the home screen and the
 * front ad on the detail screen. Each test edits the server's seed before init() fetches the init
 * answer, then builds a screen with Robolectric and drives the main looper. setUp resets the
 * static init state, the ad preferences and the recorded reports, so waits on initBean and lookups
 * in reported() see only this test's data. tearDown clears initBean again and stops the server.
 * The helpers narrow the shown dialogs to one screen and match recorded reports by exact array
 * equality.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.MainViewModel;

import backend.ApiServer;

import callback.LoadCallback;

import cc.vod.film.R;

import com.bumptech.glide.c_2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priletec.shiguang.start.AppTestRunner;
import com.priletec.shiguang.start.Launch;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.collections.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testkit.Session;

/** Ads: the self-served ads of the init answer: the home pop-up and the detail's front ad; reports are recorded. */
@RunWith(AppTestRunner.class)
public class AdJobsTest {
    /**
     * Started fresh by Session.serve() for each test and stopped in tearDown; tests change its
     * seed before the app asks for data.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Session.serve();
        // Cleared so that init() waits for a new init answer instead of passing at once on one
        // left by an earlier test.
        LoadCallback.initBean = null;
        LoadCallback.taskMakeMoneyBean = null;
        // No ad shown lately and no ad-free reward running.
        PrefUtils.put(0L, "first_screen_interval");
        PrefUtils.put(0L, "deadline_reward_no_ad");
        // Emptied so reported() and the online check see only entries added during this test.
        c_2.reports.clear();
        Session.login(server);
    }

    @After
    public void tearDown() {
        // Cleared again so the next test does not start with this test's init answer.
        LoadCallback.initBean = null;
        server.stop();
    }

    /**
     * Idles the app until the condition holds or 10 s pass; callers assert the result, so a
     * condition that is never met fails the test.
     */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return Launch.idleUntil(condition, 10_000);
    }

    /** Asks the server for the init answer the way the splash does. */
    private void init() throws InterruptedException {
        new MainViewModel().loadInit();
        assertTrue(waitFor(() -> LoadCallback.initBean != null));
    }

    /** The ad dialogs the screen has shown so far, oldest first (home screens of other tests hear the app's events too). */
    private static List<Dialog> adDialogs(Activity screen) {
        // A dialog counts as an ad dialog when its layout holds the ad image view. Its context
        // wraps the activity that showed it, so comparing the base context with the screen drops
        // dialogs that belong to other home screens.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.iv_adv) != null
                && ((ContextWrapper) d.getContext()).getBaseContext() == screen).toList();
    }

    private static boolean reported(String... report) {
        // Each report is a string array, and a match needs the same values in the same order and
        // length. For example, ad, 11, 111, 1 is recorded when the pop-up is shown and ad, 11,
        // 111, 2 when it is clicked.
        return c_2.reports.stream().anyMatch(r -> Arrays.equals(r, report));
    }

    /** Ads: home shows the pop-up ad; its showing and its click are recorded; it comes back after enough returns to the foreground. */
    @Test
    public void homePopUpAdIsShownReportedAndShownAgainAfterTheForegroundSwitches() throws Exception {
        // The home ad as a multi-picture ad (type 4), whose showing and click are reported.
        JsonObject ad = server.store.seed.getAsJsonObject("advconf").getAsJsonObject("home")
                .getAsJsonArray("banner_adv1").get(0).getAsJsonObject();
        ad.addProperty("adv_type", "4");
        // One picture, whose id 111 and link are what the reports and the opened intent are
        // checked against.
        ad.add("adv_pics", JsonParser.parseString(
                "[{\"id\":\"111\",\"image\":\"/img/ad_home.b64\",\"link\":\"https://example.com/home\",\"type\":\"0\"}]"));
        init();
        ActivityController<CupHomeActivity> screen = Robolectric.buildActivity(CupHomeActivity.class).setup();
        CupHomeActivity home = screen.get();

        // Exactly one ad dialog exists right after setup, because the pop-up is shown once on
        // start.
        assertEquals(1, adDialogs(home).size());
        Dialog popUp = adDialogs(home).get(0);
        assertTrue(popUp.isShowing());
        assertEquals(View.VISIBLE, popUp.findViewById(R.id.iv_adv).getVisibility());
        assertTrue(reported("ad", "11", "111", "1"));
        popUp.findViewById(R.id.iv_adv).performClick();
        assertTrue(reported("ad", "11", "111", "2"));
        // Clicking the picture starts a view intent for its link, which is read from the home
        // activity's started intents.
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/home", link.getDataString());
        popUp.findViewById(R.id.iv_close).performClick();
        assertFalse(popUp.isShowing());

        // first_screen_switch_num is 3: after the start and two returns to the foreground, the third return shows it again.
        for (int i = 1; i <= 3; i++) {
            // One full background and foreground cycle, followed by idling the main looper so the
            // resume work runs before the count. Passes i=1 and i=2 keep one dialog; pass i=3 adds
            // the second.
            screen.pause().stop().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i < 3 ? 1 : 2, adDialogs(home).size());
        }
        assertTrue(adDialogs(home).get(1).isShowing());

        // The home timer records the online time every 180 s.
        c_2.reports.clear();
        // 181 s of looper time passes the 180 s period once, so at least one report whose first
        // value is online appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertTrue(c_2.reports.stream().anyMatch(r -> r[0].equals("online")));
    }

    /** Ads: the detail shows the front ad with its countdown before the episode; when it ends the episode plays. */
    @Test
    public void detailShowsTheFrontAdForItsTimeThenPlays() throws Exception {
        // This front ad comes without its size; the banner then takes 16:9.
        server.store.seed.getAsJsonObject("advconf").getAsJsonObject("vod_details")
                .getAsJsonArray("front_adv").get(0).getAsJsonObject().remove("adv_size");
        init();
        // The id extra 1 selects the video whose play URL is awaited at the end.
        ActivityController<CupDetailActivity> screen =
                Robolectric.buildActivity(CupDetailActivity.class, new Intent().putExtra("id", "1")).setup();
        CupDetailActivity a = screen.get();
        assertTrue(waitFor(() -> a.adLayout.getVisibility() == View.VISIBLE));
        // The countdown starts at 5s. Until the ad ends the player has no URL tag, so
        // String.valueOf gives the text null.
        assertEquals("5s", a.countTimeView.getText().toString());
        assertEquals("null", String.valueOf(a.playerFragment.playUrlTag));
        // A tap on the ad opens its link.
        Banner banner = a.adLayout.findViewById(R.id.adv_banner);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The page items
        // appear only after layout, hence the wait before the click.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        assertTrue(waitFor(() -> pages.getChildCount() > 0));
        pages.getChildAt(0).performClick();
        assertEquals("https://example.com/front", shadowOf(a).getNextStartedActivity().getDataString());

        // When the countdown ends, the ad layout and the countdown view are both gone before the
        // episode's URL is set.
        assertTrue(waitFor(() -> a.adLayout.getVisibility() == View.GONE));
        assertEquals(View.GONE, a.countTimeView.getVisibility());
        assertTrue(waitFor(() -> String.valueOf(a.playerFragment.playUrlTag).endsWith("/media/vod1-line1-1.m3u8")));
        // A screen left alive would go on hearing the app's EventBus in later tests.
        screen.pause().stop().destroy();
    }
}
