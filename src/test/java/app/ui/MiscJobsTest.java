/*
 * Exercises the app's secondary screens under Robolectric against an in-process ApiServer. Each
 * test starts signed in, launches the splash so init runs, and then follows the intents the app
 * fires from the home and Mine tabs. Assertions read both the widgets and the server's store seed,
 * so each test checks what a screen shows and what the server kept. next and nextIntent take
 * started intents from the shadow application, and waitFor pumps the main looper until a
 * background answer lands. tearDown resets app-wide statics and the loading dialog so that one
 * test's state never reaches the next.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.ApiServer;

import cc.vod.film.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priletec.shiguang.start.AppTestRunner;
import com.priletec.shiguang.start.Launch;
import com.priletec.shiguang.ui.activity.CommonWebActivity;
import com.priletec.shiguang.ui.activity.CupFeedbackActivity;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupNoticeCenterActivity;
import com.priletec.shiguang.ui.activity.CupPromotionCenterActivity;
import com.priletec.shiguang.ui.activity.CupPromotionHistoryActivity;
import com.priletec.shiguang.ui.activity.CupSettingsActivity;
import com.priletec.shiguang.ui.activity.CupShareActivity;
import com.priletec.shiguang.ui.activity.CupSplashActivity;
import com.priletec.shiguang.ui.activity.GameOrderListActivity;
import com.priletec.shiguang.ui.activity.GameRechargeActivity;

import callback.LoadCallback;

import helper.AccountManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import kotlin.collections.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Lookup;

import testkit.Session;

/** Promotion and share, the game tab and recharge, notices, feedback and settings against the replacement server. */
@RunWith(AppTestRunner.class)
public class MiscJobsTest {
    /**
     * A new server for every test, started in setUp and stopped in tearDown. Tests edit its store
     * before the screens read it, and read the store back afterwards.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Session.serve();
        // The sign-in must follow serve because it talks to this server. The tests below rely on
        // the signed-in user having id 1 and invite code AB12CD.
        Session.login(server);
    }

    @After
    public void tearDown() {
        // The loading dialog is app-wide: a test must not leave it over its screens for the next.
        AccountManager.getInstance().dismissLoading();
        // Runs whatever the dismissal and the test's screens left queued on the main looper,
        // before the statics are reset and the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        // What a start's init keeps for the app's run must not reach the next test's screens.
        LoadCallback.initBean = null;
        LoadCallback.gameUrl = "";
        LoadCallback.reportUrl = "";
        // Stopped last, after the looper has drained, so queued work that still calls the server
        // runs while it can answer.
        server.stop();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of real time. The method returns false on timeout rather than failing, so
        // callers wrap it in assertTrue or check its result themselves.
        return Launch.idleUntil(condition, 10_000);
    }

    /** Waits for the app to start a screen of the type and shows it with the app's intent. */
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent started = nextIntent();
        // Compares the whole ComponentName, package included, against the application's own
        // package. The intent's toString is the failure message, so a wrong screen shows its
        // extras.
        assertEquals(started.toString(), new ComponentName(RuntimeEnvironment.getApplication(), type), started.getComponent());
        // The screen is built from the app's own intent so the extras the caller put in reach it.
        // setup drives it through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static Intent nextIntent() throws InterruptedException {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep what it found. getNextStartedActivity removes
        // the intent from the queue, so each call consumes exactly one started screen.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // If the wait timed out, the slot still holds null and this fails with the message.
        assertNotNull("no screen started", started[0]);
        return started[0];
    }

    /** Starts the app at its splash (init names the share link and the game page) and opens home. */
    private static CupHomeActivity home() throws InterruptedException {
        // Line answers cached by an earlier test name another server's port.
        Lookup.getDefaultCache(DClass.IN).clearCache();
        // The splash runs init against the server and then starts home. That start is the intent
        // the next call picks up.
        Robolectric.buildActivity(CupSplashActivity.class).setup();
        return next(CupHomeActivity.class);
    }

    /** The Mine tab of the home screen once it shows the signed-in user. */
    private static MineFragment mine() throws InterruptedException {
        CupHomeActivity home = home();
        // Selecting the item shows the Mine fragment. home.fragments follows the menu order, so
        // Mine is the last entry.
        home.bottomNavigationView.setSelectedItemId(R.id.menu_mine);
        MineFragment mine = (MineFragment) home.fragments.get(home.fragments.size() - 1);
        // The invite code appears only once the user-info request has answered, so this wait means
        // the fragment holds the signed-in user's data.
        assertTrue(waitFor(() -> mine.inviteCodeText != null && "AB12CD".contentEquals(mine.inviteCodeText.getText())));
        // Drops screens started while home and Mine loaded, so the caller's next() sees only the
        // screen its own click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return mine;
    }

    private static String text(View row, int id) {
        // Assumes the id exists in the row and names a TextView. Otherwise the cast or getText
        // throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String page(String url) throws Exception {
        // Plain HTTP GET to the server, decoded as UTF-8 so the Chinese texts compare correctly.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Promotion and share: four invitees reach level V2 of six; the history lists them; the share link carries the invite code. */
    @Test
    public void promotionCentreShowsTheLevelTheInviteesAndTheShareLink() throws Exception {
        for (int i = 1; i <= 4; i++) {
            // Four users, 13900000001 to 13900000004, all invited by code AB12CD. They are the
            // four invitees the centre counts.
            server.store.addUser("1390000000" + i, "pw" + i, "AB12CD");
        }
        // A user with an empty invite code must not be counted, so the totals below stay at 4.
        server.store.addUser("13700000000", "pw", "");
        mine().promoteLayout.performClick();
        CupPromotionCenterActivity centre = next(CupPromotionCenterActivity.class);
        // Waits for the level to load. The other fields are filled by the same answer, so they are
        // read right after it without waiting.
        assertTrue(waitFor(() -> "V2".contentEquals(centre.levelGradeView.getText())));
        assertEquals("累计推广4人", centre.level1View.getText().toString());
        assertEquals("距离升级还需1人", centre.level2View.getText().toString());
        assertEquals(50, centre.levelProgress.getProgress());
        assertEquals("推广5人", centre.v3PromotionNumView.getText().toString());
        assertEquals("AB12CD", centre.inviteCodeView.getText().toString());

        centre.promotionHistoryView.performClick();
        CupPromotionHistoryActivity history = next(CupPromotionHistoryActivity.class);
        assertTrue(waitFor(() -> "4".contentEquals(history.promotionNumView.getText())));
        assertEquals(4, history.historyAdapter.getData().size());
        // The first row holds the last user added, 13900000004, with its middle digits masked: the
        // history lists the newest first.
        assertEquals("139****0004", text(history.historyList.getChildAt(0), R.id.tv_name));

        // The centre screen was built above, so its views can still be clicked after the history
        // screen was opened.
        centre.promotionView.performClick();
        CupShareActivity share = next(CupShareActivity.class);
        assertEquals(View.VISIBLE, share.inviteCodeText.getVisibility());
        // The expected strings copy the app's URL form exactly, doubled ampersand included.
        assertEquals(server.url() + "/api/user/qrcode?linkId=1001&&code=AB12CD", share.qrCodeUrl);
        // The QR image loads from that URL in the background, so the test waits for a drawable.
        assertTrue(waitFor(() -> share.qrCodeImage.getDrawable() != null));
        share.shareLinkText.performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the link text copies the share URL to the clipboard. The test reads it back
        // from there.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(server.url() + "/share/index.html?linkId=1001&&code=AB12CD", link);
        // Fetches the share page itself, to check that the server's page shows the invite code.
        assertTrue(page(link).contains("AB12CD"));
    }

    /** Games: the game tab shows the game page init names, which lists the games. */
    @Test
    public void gameTabShowsTheGamePage() throws Exception {
        CupHomeActivity home = home();
        home.bottomNavigationView.setSelectedItemId(R.id.menu_game);
        // The game tab's fragment sits second to last in home.fragments, just before Mine.
        WebProgressHost games = (WebProgressHost) home.fragments.get(home.fragments.size() - 2);
        // webView stays null until the fragment creates its view, and the URL is loaded after
        // that. Both are awaited.
        assertTrue(waitFor(() -> games.webView != null && shadowOf(games.webView).getLastLoadedUrl() != null));
        String url = shadowOf(games.webView).getLastLoadedUrl();
        assertEquals(server.url() + "/game/index.html", url);
        assertTrue(page(url).contains("消消乐"));
    }

    /** Games: the balance and amounts come from the server; a recharge makes an order whose payment page answers unpaid. */
    @Test
    public void gameRechargeMakesAnUnpaidOrder() throws Exception {
        // Gives user 1 a balance, as a string, before the recharge screen asks for it.
        server.store.userById("1").addProperty("game_amount", "12.50");
        GameRechargeActivity recharge = Robolectric.buildActivity(GameRechargeActivity.class).setup().get();
        assertTrue(waitFor(() -> "12.50".contentEquals(recharge.accountNumView.getText())));
        // The three recharge amounts come from a separate request, so they are awaited apart from
        // the balance.
        assertTrue(waitFor(() -> recharge.amountAdapter.getData().size() == 3));
        recharge.aliLayout.performClick();
        // Switching the payment method keeps the same three amounts.
        assertEquals(3, recharge.amountAdapter.getData().size());
        // Lets the list lay out its rows so that getChildAt(2) is there to click.
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the third amount, which the stored order records as 200.
        recharge.rechargeList.getChildAt(2).performClick();
        recharge.submitView.performClick();

        // Submitting creates the order on the server and opens the app's web screen on its payment
        // page.
        Intent page = nextIntent();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The submit made exactly one order, stored in the seed's game_orders array.
        JsonArray orders = server.store.seed.getAsJsonArray("game_orders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("200", order.get("order_amount").getAsString());
        assertEquals("1", order.get("order_pay_type").getAsString());
        assertEquals("0", order.get("order_status").getAsString());
        // The payment URL is built from the order number the server assigned, so it can only be
        // formed after reading the order.
        String url = server.url() + "/game/pay.html?order_no=" + order.get("order_no").getAsString();
        assertEquals(url, page.getStringExtra("extra_url"));
        assertTrue(page(url).contains("未支付"));

        // The order list is opened directly, with no intent from the app. Its first fragment is
        // the recharge list.
        GameOrderListActivity list = Robolectric.buildActivity(GameOrderListActivity.class).setup().get();
        GameOrderListFragment recharges = (GameOrderListFragment) list.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> recharges.adapter.getData().size() == 1));
        shadowOf(Looper.getMainLooper()).idle();
        // The order's status 0 is shown as pending in its row.
        assertEquals("待处理", text(recharges.recyclerView.getChildAt(0), R.id.tv_order_status));
    }

    /** Notices: the bell opens the notices, newest first; a tap opens the notice's link. */
    @Test
    public void noticesListNewestFirstAndOpenTheirLink() throws Exception {
        mine().noticeIcon.performClick();
        CupNoticeCenterActivity centre = next(CupNoticeCenterActivity.class);
        // The notices fragment is the one hosted in the centre's frame layout.
        NoticeMsgFragment notices = (NoticeMsgFragment) centre.getSupportFragmentManager().findFragmentById(R.id.fl_frameLayout);
        assertTrue(waitFor(() -> notices.noticeAdapter.getData().size() == 2));
        // Lays out the two rows before reading the first.
        shadowOf(Looper.getMainLooper()).idle();
        View first = notices.noticeList.getChildAt(0);
        // The first row is the newest notice, with its title and link label.
        assertEquals("活动通知", text(first, R.id.tv_notice_title));
        assertEquals("去邀请", text(first, R.id.tv_notice_link_name));
        // Tapping the row fires a VIEW intent for the notice's URL rather than opening an app
        // screen.
        first.performClick();
        Intent link = nextIntent();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/n2", link.getDataString());
    }

    /** Feedback: empty feedback is refused on the screen; a typed one is stored with its type and the user. */
    @Test
    public void feedbackIsStoredWithItsType() throws Exception {
        mine().feedbackLayout.performClick();
        CupFeedbackActivity feedback = next(CupFeedbackActivity.class);
        feedback.submitView.performClick();
        assertEquals("请输入反馈内容~!", String.valueOf(Launch.toast(feedback)));
        // The text "c1" takes another path: it switches a local preference and asks for a restart,
        // and nothing is stored.
        feedback.questionInput.setText("c1");
        feedback.submitView.performClick();
        assertEquals("暗号提交成功，请重启APP~!", String.valueOf(Launch.toast(feedback)));
        // The default passed is TRUE, so reading FALSE proves the preference was written.
        assertEquals(Boolean.FALSE, PrefUtils.get(Boolean.TRUE, "app_mode_young"));
        // Picks the third feedback type, which is stored as "3" below.
        feedback.typeView3.performClick();
        feedback.questionInput.setText("播放卡顿");
        feedback.submitView.performClick();
        // This submit goes to the server, so the success toast is awaited.
        assertTrue(waitFor(() -> "提交成功，感谢您的反馈".equals(String.valueOf(Launch.toast(feedback)))));
        JsonArray gbooks = server.store.seed.getAsJsonArray("gbooks");
        assertEquals(1, gbooks.size());
        JsonObject gbook = gbooks.get(0).getAsJsonObject();
        assertEquals("3", gbook.get("gbook_type").getAsString());
        assertEquals("播放卡顿", gbook.get("gbook_content").getAsString());
        assertEquals("1", gbook.get("user_id").getAsString());
    }

    /** Settings and update: the version row shows the server's newer version; clearing the cache empties the cache folder. */
    @Test
    public void settingsCheckForAnUpdateAndClearTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin");
        // Puts 4096 bytes in the cache folder so that clearing has something to remove.
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        mine().settingsIcon.performClick();
        CupSettingsActivity settings = next(CupSettingsActivity.class);
        // The logout row shows because the session is signed in.
        assertEquals(View.VISIBLE, settings.loginOutLayout.getVisibility());
        assertEquals("V1.0.0", settings.currentVersionText.getText().toString());

        // Remembers the current latest dialog so the wait below notices a new one, even if some
        // dialog was already shown.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        settings.currentVersionLayout.performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before));
        android.app.Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V1.1.0", ((TextView) update.findViewById(R.id.tv_update_version)).getText().toString());
        // For an update that is not forced, the put-off button is shown. Clicking it closes the
        // dialog.
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_negative).getVisibility());
        update.findViewById(R.id.tv_negative).performClick();

        settings.cleanCacheLayout.performClick();
        // Clearing asks for confirmation first, in a dialog with a sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("清理成功!", String.valueOf(Launch.toast(settings)));
        assertTrue(!cached.exists());
    }

    /** Settings and update: a forced update cannot be put off; with no newer version the check says so. */
    @Test
    public void updateCheckFollowsTheServersVersion() throws Exception {
        // Edits the server's version entry in place, so the next check reads the changed values.
        JsonObject latest = server.store.seed.getAsJsonObject("app_versions").getAsJsonObject("1101");
        latest.addProperty("force_update", true);
        // Built directly, without passing through the Mine tab.
        CupSettingsActivity settings = Robolectric.buildActivity(CupSettingsActivity.class).setup().get();
        settings.currentVersionLayout.performClick();
        // Waits for a dialog that has the update layout, not just any dialog.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_version) != null));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative).getVisibility());
        // A forced update has no put-off button, so the test closes the dialog itself.
        ShadowDialog.getLatestDialog().dismiss();

        // A server version equal to the current V1.0.0 means no newer version, which the check
        // answers with a toast.
        latest.addProperty("version_code", "1.0.0");
        settings.currentVersionLayout.performClick();
        assertTrue(waitFor(() -> "已是最新版本".equals(String.valueOf(Launch.toast(settings)))));
    }
}
