/*
 * Drives the coin features through their screens against the local server: tasks and sign-in, the
 * wallet and watch-count exchange, VIP for coins, and withdraw to a bound account or a phone
 * top-up. Every test logs in and keeps the server's stored user object, so it can preset a balance
 * before a screen loads and read the server-side balance after an action through coins(). Screens
 * the app opens are obtained with next() or nextScreen(), which rely on home() having cleared
 * earlier started screens. Views are read through texts(), which joins every shown text with line
 * breaks, so shows() can match several adjacent labels in order.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.ApiServer;

import cc.vod.film.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priletec.shiguang.start.AppTestRunner;
import com.priletec.shiguang.start.Launch;
import com.priletec.shiguang.ui.activity.CupBindWithdrawAccountActivity;
import com.priletec.shiguang.ui.activity.CupBindWithdrawAccountCenterActivity;
import com.priletec.shiguang.ui.activity.CupGoldExchangeActivity;
import com.priletec.shiguang.ui.activity.CupGoldHistoryActivity;
import com.priletec.shiguang.ui.activity.CupGoldWalletActivity;
import com.priletec.shiguang.ui.activity.CupGoldWithdrawExchangeActivity;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;
import com.priletec.shiguang.ui.activity.CupPlayVideoAdActivity;
import com.priletec.shiguang.ui.activity.CupTaskCenterActivity;
import com.priletec.shiguang.ui.activity.CupTradeRecordsActivity;

import java.util.function.BooleanSupplier;

import kotlin.collections.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import testkit.Session;

/** Tasks and sign-in, wallet and exchanges, VIP for coins and withdraw through their screens. */
@RunWith(AppTestRunner.class)
public class CoinJobsTest {
    private ApiServer server;
    /**
     * The server's stored record of user 1. The server's changes show up here, and edits made here
     * before a screen loads reach the app, as the member and withdraw tests rely on.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        server = Session.serve();
        Session.login(server);
        user = server.store.userById("1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return Launch.idleUntil(condition, 10_000);
    }

    /** Waits for the app to start a screen of the type and shows it with the app's intent. */
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // Returns only the activity; nextScreen() is used instead when the test must drive the
        // screen's lifecycle.
        return nextScreen(type).get();
    }

    private static <T extends Activity> ActivityController<T> nextScreen(Class<T> type) throws InterruptedException {
        // Waits up to 10 s for a started screen of this type and returns its controller.
        return Launch.nextScreen(type, 10_000);
    }

    /** All texts shown under the view, one a line. */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Every shown TextView counts regardless of its id, in depth-first order, each followed by
        // a line break.
        if (view instanceof TextView && view.isShown()) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static boolean shows(Activity activity, String text) {
        // Searches only the activity's decor view, so text inside dialogs, which have their own
        // windows, is not found.
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Waits for the toast over the activity to show the text. */
    private static void assertToast(Activity activity, String text) throws InterruptedException {
        // The wait's result is ignored; the assertion after it reports the last toast seen if the
        // expected text never appeared.
        waitFor(() -> text.equals(String.valueOf(Launch.toast(activity))));
        assertEquals(text, String.valueOf(Launch.toast(activity)));
    }

    private String coins() {
        // Read as a string so tests compare exact text such as 105.
        return user.get("user_coin").getAsString();
    }

    private CupHomeActivity home(int item) {
        CupHomeActivity home = Robolectric.buildActivity(CupHomeActivity.class).setup().get();
        // The tab is selected first and the started screens are cleared after, so next() finds
        // only screens opened by the test's own clicks.
        home.bottomNavigationView.setSelectedItemId(item);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** Tasks and sign-in: the make-money tab shows the server's tasks; sign-in and a watched ad task pay coins, stored by the server. */
    @Test
    public void signInAndWatchAnAdTaskPayCoins() throws Exception {
        CupHomeActivity home = home(R.id.menu_make_money);
        // The third home fragment is the make-money tab.
        MakeMoneyFragment money = (MakeMoneyFragment) home.fragments.get(2);
        // The seed provides five tasks and a starting balance of 100 coins.
        assertTrue(waitFor(() -> money.taskAdapter != null && money.taskAdapter.getItemCount() == 5));
        assertEquals("100", money.coinNumText.getText().toString());
        assertEquals("已连续签到0天", money.signTipsText.getText().toString());
        // Adjacent texts of one task row: the name, the count with progress 0/5, the reward 20 and
        // the button.
        assertTrue(shows(home, "看广告视频\n5次(0/5)\n20\n去完成"));

        money.signText.performClick();
        // Sign-in pays 5 coins: 100 becomes 105 on screen and on the server, and the streak rises
        // to one day.
        assertTrue(waitFor(() -> "已签到".contentEquals(money.signText.getText())));
        assertEquals("105", money.coinNumText.getText().toString());
        assertEquals("105", coins());
        assertEquals("已连续签到1天", money.signTipsText.getText().toString());
        // A second sign-in on the same day only shows a toast, and the balance stays at 105.
        money.signText.performClick();
        assertToast(home, "今日已签到");
        assertEquals("105", coins());

        // The ad task (id 7) opens the ad player with the server's first ad and the task's 15 s.
        View adRow = money.taskRecycler.getChildAt(3);
        // The fourth row, at index 3, is the ad task.
        adRow.findViewById(R.id.tv_task_btn).performClick();
        // peek leaves the intent in place so that next() can still consume it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        String url = started.getStringExtra("advUrl");
        assertEquals(server.url() + "/media/task_ad1.mp4", url);
        assertEquals("15", started.getStringExtra("advTime"));
        // Registers a 30 s duration for the ad URL before the player screen starts, so the shadow
        // media player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        CupPlayVideoAdActivity ad = next(CupPlayVideoAdActivity.class);
        // The countdown timer exists once playback has begun, and the skip text stays visible
        // until it ends.
        assertTrue(waitFor(() -> ad.countDownTimer != null));
        assertEquals(View.VISIBLE, ad.skipText.getVisibility());
        // Leaving before the end asks first; staying keeps the ad running.
        ad.onBackPressed();
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue(texts(warn.getWindow().getDecorView()).contains("你还未完成任务，是否要退出？"));
        // The negative button is the stay choice; after it the screen must not be finishing.
        warn.findViewById(R.id.tv_negative).performClick();
        assertTrue(!warn.isShowing() && !ad.isFinishing());
        // 15 s of the looper's clock; allow slow machines more real time.
        assertTrue(Launch.idleUntil(() -> ad.canExit && "125".equals(coins()), 30_000));
        // After the 15 s, the task's reward of 20 lifts 105 to 125 and the skip text is gone, so
        // back now leaves without a warning.
        assertEquals(View.GONE, ad.skipText.getVisibility());
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
        JsonElement log = server.store.seed.getAsJsonArray("task_logs").get(1);
        assertEquals("31", log.getAsJsonObject().get("eid").getAsString());

        // Mine -> task centre shows the day's progress of both tasks.
        home.bottomNavigationView.setSelectedItemId(R.id.menu_mine);
        // The mine tab is the last home fragment.
        MineFragment mine = (MineFragment) home.fragments.get(home.fragments.size() - 1);
        assertTrue(waitFor(() -> mine.taskLayout != null));
        mine.taskLayout.performClick();
        CupTaskCenterActivity centre = next(CupTaskCenterActivity.class);
        // Sign-in shows 1 of 1 and the ad task shows 1 of 5 after the single watched ad.
        assertTrue(waitFor(() -> shows(centre, "每日签到\n(1/1)\n已完成")));
        assertTrue(shows(centre, "看广告视频\n(1/5)\n去完成"));
    }

    /** Wallet and exchanges: the wallet shows the balance; coins buy watch counts (checked against the balance); the history lists it. */
    @Test
    public void walletExchangesCoinsForWatchCountsAndListsTheHistory() throws Exception {
        CupHomeActivity home = home(R.id.menu_mine);
        MineFragment mine = (MineFragment) home.fragments.get(home.fragments.size() - 1);
        assertTrue(waitFor(() -> mine.goldWalletLayout != null));
        mine.goldWalletLayout.performClick();
        CupGoldWalletActivity wallet = next(CupGoldWalletActivity.class);
        // The wallet shows 100 coins as 0.10, in line with the 1000 coins that the 1 yuan withdraw
        // costs in the withdraw test.
        assertTrue(waitFor(() -> "100".contentEquals(wallet.goldCountView.getText())));
        assertEquals("0.10", wallet.walletMoneyCountView.getText().toString());

        wallet.coinExchangeLayout.performClick();
        CupGoldExchangeActivity exchange = next(CupGoldExchangeActivity.class);
        assertTrue(waitFor(() -> "50金币兑换1次".contentEquals(exchange.watchDescView.getText())));
        // At 50 coins per count, 100 coins buy two; an input of 3 needs 150 coins and is refused.
        assertEquals("剩余金币可兑换2次", exchange.remainTipView.getText().toString());
        exchange.numInput.setText("3");
        exchange.confirmView.performClick();
        assertToast(exchange, "您当前的金币不足~!");
        // Minus lowers the input to 2, which spends all 100 coins and adds 2 watch points on the
        // server.
        exchange.minusView.performClick();
        exchange.confirmView.performClick();
        assertTrue(waitFor(() -> "0".contentEquals(exchange.goldCountView.getText())));
        assertEquals("0", coins());
        assertEquals("2", user.get("user_points").getAsString());

        // wallet is still the earlier activity, and its records link opens the history.
        wallet.coinRecordLayout.performClick();
        CupGoldHistoryActivity history = next(CupGoldHistoryActivity.class);
        assertTrue(waitFor(() -> shows(history, "兑换观影次数")));
        assertTrue(shows(history, "-100"));
        // The history lists the exchange as -100, while the income total stays at 100.
        assertEquals("100", history.incomeNumView.getText().toString());
    }

    /** VIP for coins: a VIP package is bought with coins: too few coins are refused, then the server grants VIP. */
    @Test
    public void memberExchangeBuysVipWithCoins() throws Exception {
        // Set on the server's user before the screen loads, so the member screen shows 5000.
        user.addProperty("user_coin", "5000");
        CupHomeActivity home = home(R.id.menu_mine);
        MineFragment mine = (MineFragment) home.fragments.get(home.fragments.size() - 1);
        assertTrue(waitFor(() -> mine.memberExchangeLayout != null));
        mine.memberExchangeLayout.performClick();
        CupMemberExchangeActivity member = next(CupMemberExchangeActivity.class);
        assertTrue(waitFor(() -> "5000".contentEquals(member.tvGoldCount.getText())));
        assertEquals("3000", member.tvPackage1Coin.getText().toString());
        assertEquals("3个月", member.tvPackage2Month.getText().toString());
        // Only two packages are expected; the third slot is invisible but keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, member.layoutPackage3.getVisibility());

        // Package 2 costs more than the 5000 coins and is refused; package 1 at 3000 coins leaves
        // 2000.
        member.layoutPackage2.performClick();
        member.tvBecomeVip.performClick();
        assertToast(member, "您当前的金币不足~!");
        member.layoutPackage1.performClick();
        member.tvBecomeVip.performClick();
        assertTrue(waitFor(() -> "2000".contentEquals(member.tvGoldCount.getText())));
        assertToast(member, "兑换成功~!");
        assertEquals("2000", coins());
        assertEquals("1", user.get("user_vip").getAsString());
        // user_end_time is in seconds. Rounding the difference to whole days absorbs the seconds
        // between the grant and this check; for example, 2591990 s rounds to 30 days.
        long days = Math.round((user.get("user_end_time").getAsLong() - System.currentTimeMillis() / 1000) / 86400.0);
        assertEquals(30, days);
    }

    /** Withdraw: bind an Alipay account, withdraw 1 yuan of coins; the server keeps the request and the records list it. */
    @Test
    public void withdrawToABoundAccountIsRecorded() throws Exception {
        // 1500 coins are enough for the 1 yuan withdraw, which costs 1000.
        user.addProperty("user_coin", "1500");
        CupHomeActivity home = home(R.id.menu_make_money);
        MakeMoneyFragment money = (MakeMoneyFragment) home.fragments.get(2);
        assertTrue(waitFor(() -> money.withdrawLayout != null));
        money.withdrawLayout.performClick();
        // The controller is kept so the screen can be paused and resumed later in the test.
        ActivityController<CupGoldWithdrawExchangeActivity> withdrawScreen = nextScreen(CupGoldWithdrawExchangeActivity.class);
        CupGoldWithdrawExchangeActivity withdraw = withdrawScreen.get();
        // The server offers one cash option and one phone credit option.
        assertTrue(waitFor(() -> withdraw.cashAdapter.getItemCount() == 1 && withdraw.phoneBillAdapter.getItemCount() == 1
                && "1500".contentEquals(withdraw.goldCountView.getText())));
        // Confirming with no choice, and then with cash chosen but no account, gives two different
        // toasts in that order.
        withdraw.confirmView.performClick();
        assertToast(withdraw, "请选择提现类型~");
        withdraw.cashListView.getChildAt(0).performClick();
        withdraw.confirmView.performClick();
        assertToast(withdraw, "请先添加提现账号~");

        withdraw.addAccountView.performClick();
        CupBindWithdrawAccountCenterActivity center = next(CupBindWithdrawAccountCenterActivity.class);
        assertEquals("未添加", center.aliNameView.getText().toString());
        center.aliNameView.performClick();
        CupBindWithdrawAccountActivity bind = next(CupBindWithdrawAccountActivity.class);
        assertEquals("添加支付宝", bind.titleView.getText().toString());
        bind.nameEdit.setText("张三");
        bind.accountEdit.setText("zs@example.com");
        bind.confirmView.performClick();
        // Binding finishes the bind screen, and the centre then shows the account name.
        assertTrue(waitFor(bind::isFinishing));
        assertEquals("张三", center.aliNameView.getText().toString());
        // Choosing the account row and confirming closes the centre and puts the name on the
        // withdraw screen.
        center.aliLayout.performClick();
        center.confirmView.performClick();
        assertTrue(center.isFinishing());
        assertEquals("张三", withdraw.addAccountView.getText().toString());

        // Back in front, the withdraw screen takes the toasts again.
        withdrawScreen.pause().resume();
        withdraw.confirmView.performClick();
        assertToast(withdraw, "提交成功，请等待审核");
        // 1500 minus the 1000 coins of 1 yuan leaves 500. The server stores the request with the
        // account type, name and account in its remarks.
        assertEquals("500", coins());
        JsonObject record = server.store.seed.getAsJsonArray("exchange_logs").get(0).getAsJsonObject();
        assertEquals("支付宝 张三 zs@example.com", record.get("elog_remarks").getAsString());

        withdraw.rightTitleView.performClick();
        CupTradeRecordsActivity records = next(CupTradeRecordsActivity.class);
        // Page 1 holds the withdraw list. Its view exists only once the page is reached, hence the
        // wait for it.
        records.viewPager.setCurrentItem(1);
        assertTrue(waitFor(() -> records.findViewById(R.id.rv_withdraw_list) != null
                && texts(records.findViewById(R.id.rv_withdraw_list)).contains("1元现金")));
        // The new request is listed with the pending-review status.
        assertTrue(texts(records.findViewById(R.id.rv_withdraw_list)).contains("审核中"));
    }

    /** Withdraw: a phone top-up needs a valid number (kept on the device) and enough coins, which the server checks. */
    @Test
    public void phoneTopUpChecksTheNumberAndTheCoins() throws Exception {
        // Opened directly, since the top-up does not need an earlier screen.
        CupGoldWithdrawExchangeActivity withdraw = Robolectric.buildActivity(CupGoldWithdrawExchangeActivity.class).setup().get();
        assertTrue(waitFor(() -> withdraw.phoneBillAdapter.getItemCount() == 1));
        // Choosing the phone credit option changes the confirm button's text.
        withdraw.phoneBillListView.getChildAt(0).performClick();
        assertEquals("兑换", withdraw.confirmView.getText().toString());
        withdraw.confirmView.performClick();
        assertToast(withdraw, "请先添加手机号码~");

        withdraw.addPhoneView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phone = dialog.findViewById(R.id.edt_phone);
        // Seven digits are refused. Eleven digits are accepted, close the dialog and are kept in
        // preferences.
        phone.setText("1391234");
        dialog.findViewById(R.id.tv_positive).performClick();
        assertToast(withdraw, "请输入正确的手机号码~!");
        phone.setText("13912345678");
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals("13912345678", PrefUtils.get("", "dy_recharge_phone_num"));

        // 10 yuan of phone credit costs 9000 coins; the user has 100.
        withdraw.confirmView.performClick();
        assertToast(withdraw, "您当前的金币不足");
        assertEquals("100", coins());
        // An empty exchange log shows the refusal happened before the server recorded anything.
        assertEquals(0, server.store.seed.getAsJsonArray("exchange_logs").size());
    }
}
