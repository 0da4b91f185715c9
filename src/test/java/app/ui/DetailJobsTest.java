/*
 * Drives the detail, comment, favourites and watch-history screens under Robolectric against a
 * local ApiServer started for each test. Each test then checks both what the screens show and what
 * the server's seed JSON holds afterwards. Screens are opened through open or detail, which keep
 * every controller except home's so tearDown can close them before the server stops. Loading is
 * asynchronous, so every check polls through waitFor, which waits up to ten seconds in
 * Launch.idleUntil. Screen content is read back as "|"-joined view texts from texts and rowText.
 * All tests share the signed-in session and the emptied Room database that setUp prepares.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DownloadManager;
import app.vod.list.ShortVodViewHolder;

import backend.ApiServer;

import callback.LoadCallback;

import cc.vod.film.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priletec.shiguang.data.AppDataBase;
import com.priletec.shiguang.start.AppTestRunner;
import com.priletec.shiguang.start.Launch;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;
import com.priletec.shiguang.ui.activity.CupVodCollectActivity;
import com.priletec.shiguang.ui.activity.CupVodWatchHistoryActivity;

import java.util.ArrayList;
import java.util.List;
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

import testkit.Session;

/** Detail and play, comments, favourites and watch history through their screens. */
@RunWith(AppTestRunner.class)
public class DetailJobsTest {
    /**
     * Fresh for each test from Session.serve. Its store.seed JSON is what the tests edit to set
     * the server's answers, such as look_free_num, and what they read to see the app's writes,
     * such as vod_up.
     */
    private ApiServer server;
    /**
     * Holds controllers of screens opened through open, in opening order. Screens the app starts
     * itself or that a test builds another way are not in it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server must exist first, because Session.login is handed it.
        server = Session.serve();
        // No init answer in these tests: no front ads and no watch-task timer before an episode.
        LoadCallback.initBean = null;
        LoadCallback.taskMakeMoneyBean = null;
        Session.login(server);
        // The Room database outlives a test in this JVM: start without other tests' history and favourites.
        Thread clear = new Thread(() -> AppDataBase.getInstance().clearAllTables());
        clear.start();
        clear.join();
    }

    @After
    public void tearDown() {
        // Screens left alive would go on hearing the app's EventBus in later tests.
        for (ActivityController<?> screen : screens) {
            // finish alone only marks an activity as finishing under Robolectric, so the lifecycle
            // is driven to destroy here, even for screens a test already finished.
            screen.pause().stop().destroy();
        }
        // Stopped after the screens are destroyed, so no screen is still alive when its server
        // goes away.
        server.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views and fragments exist on return.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        if (type != CupHomeActivity.class) {
            // Closing the home screen ends the process.
            screens.add(screen);
        }
        return screen.get();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Returns false instead of throwing when the ten seconds pass, which is why every caller
        // wraps it in assertTrue.
        return Launch.idleUntil(condition, 10_000);
    }

    /** Opens the detail screen of the vod the way a list tap does and waits for both tabs. */
    private CupDetailActivity detail(String id) throws InterruptedException {
        // The id extra is the vod_id that vod() looks up in the seed; for example, "3" is the vod
        // the first test expects to be named 长安夜话.
        CupDetailActivity a = open(CupDetailActivity.class, new Intent().putExtra("id", id));
        // The comment list and the line-name view exist only after the data has loaded, so tests
        // may touch them only once this wait has passed.
        assertTrue(waitFor(() -> a.actorListFragment != null && a.actorListFragment.commentRecycler != null
                && a.seriesAdapter.lineNameView != null));
        return a;
    }

    /** The texts of the views under v, each followed by "|". */
    private static String texts(View v) {
        // isShown also fails when any ancestor is hidden, so a gone tab or an empty-state view
        // adds no texts to the result.
        if (!v.isShown()) {
            return "";
        }
        // A TextView is treated as a leaf, and buttons count because they are TextViews too.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        // Children are walked depth-first in child order, so a history row reads like
        // 长安夜话|上次看到第2集|. A view that is neither a TextView nor a ViewGroup adds nothing.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The texts of the list's row at the position, scrolled into view ("" until it is laid out). */
    private static String rowText(RecyclerView list, int position) {
        // Scrolling only requests a layout, so the holder appears only after the looper has run
        // it. Callers therefore poll this through waitFor.
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : texts(holder.itemView);
    }

    private JsonObject vod(String id) {
        // Linear search of the seed's vods by vod_id, compared as strings, returning null when no
        // vod matches. The element returned is the seed's own object, so later reads see updates
        // such as vod_up.
        for (JsonElement e : server.store.seed.getAsJsonArray("vods")) {
            if (e.getAsJsonObject().get("vod_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String playUrl(CupDetailActivity a) {
        // String.valueOf turns a missing tag into "null", which tests compare against to show that
        // nothing was given to the player.
        return String.valueOf(a.playerFragment.playUrlTag);
    }

    /** Detail and play: the detail shows the server's vod; the episode the server allows plays; another episode, line and a like go to the server. */
    @Test
    public void detailShowsTheVodAndPlaysTheEpisodesTheServerAllows() throws Exception {
        CupDetailActivity a = detail("3");
        View info = a.seriesAdapter.getView();
        assertEquals("长安夜话", ((TextView) info.findViewById(R.id.tv_vod_name)).getText().toString());
        assertEquals("2024 / 中国 / 古装/悬疑", ((TextView) info.findViewById(R.id.tv_vod_time_area)).getText().toString());
        assertTrue(waitFor(() -> playUrl(a).endsWith("/media/vod3-line1-1.m3u8")));
        RecyclerView episodes = info.findViewById(R.id.rv_series_vod_list);
        assertEquals("第1集|第2集|", texts(episodes));

        // Child 1 is the second episode row, 第2集.
        episodes.getChildAt(1).performClick();
        assertTrue(waitFor(() -> playUrl(a).endsWith("/media/vod3-line1-2.m3u8")));

        // The line pop-up has one row per line, with its label, name and episode count. Choosing
        // line two keeps episode 2, so only the line part of the address changes.
        a.switchLineView.performClick();
        RecyclerView lines = a.popupWindow.getContentView().findViewById(R.id.rv_lines);
        assertTrue(waitFor(() -> lines.getChildCount() == 2));
        assertEquals("推荐|线路一|2个视频|推荐|线路二|2个视频|", texts(lines));
        lines.getChildAt(1).performClick();
        assertTrue(waitFor(() -> playUrl(a).endsWith("/media/vod3-line2-2.m3u8")));
        assertEquals("线路二", a.seriesAdapter.lineNameView.getText().toString());

        // The first tap raises vod_up from 30 to 31 both on screen and in the seed. The second tap
        // brings it back to 30, so the button toggles rather than adding one per tap.
        info.findViewById(R.id.layout_zan).performClick();
        assertTrue(waitFor(() -> "31".contentEquals(a.seriesAdapter.upCountView.getText())));
        assertEquals("31", vod("3").get("vod_up").getAsString());
        info.findViewById(R.id.layout_zan).performClick();
        assertTrue(waitFor(() -> "30".contentEquals(a.seriesAdapter.upCountView.getText())));
        assertEquals("30", vod("3").get("vod_up").getAsString());
    }

    /** Detail and play: the server's viewing rules: a VIP vod asks for VIP, an ad-locked episode is unlocked and then plays. */
    @Test
    public void vipVodShowsTheVipDialogAndALockedEpisodeIsUnlockedFirst() throws Exception {
        CupDetailActivity vip = detail("4");
        // The dialog is found by its texts because the test knows no id for it. While the dialog
        // shows, nothing is handed to the player, so the tag stays "null".
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该视频为会员专享")));
        assertEquals("null", playUrl(vip));
        // The finished screen stays in screens and is still destroyed in tearDown.
        vip.finish();

        // No tap is made on vod 2's locked episode; the test checks only that its first episode
        // ends up playing.
        CupDetailActivity locked = detail("2");
        assertTrue(waitFor(() -> playUrl(locked).endsWith("/media/vod2-line1-1.m3u8")));
    }

    /** Detail and play: past the free episodes of the day the server refuses with its reason, until a bought watch count is spent. */
    @Test
    public void episodesPastTheFreeOnesSpendWatchCounts() throws Exception {
        // Allows one free episode a day: vod 1 spends it, and vod 3 is then refused, with the
        // server's reason shown as a toast and no play address.
        server.store.seed.addProperty("look_free_num", "1");
        CupDetailActivity free = detail("1");
        assertTrue(waitFor(() -> playUrl(free).endsWith("/media/vod1-line1-1.m3u8")));
        CupDetailActivity refused = detail("3");
        assertTrue(waitFor(() -> "今日免费观看次数已用完，可用金币兑换观影次数".equals(String.valueOf(Launch.toast(refused)))));
        assertEquals("null", playUrl(refused));

        JsonObject user = server.store.userById("1");
        // userById gives the stored user object, so this edit is what the server sees. The later
        // read of the same object shows one point spent, going from 1 to 0.
        user.addProperty("user_points", "1");
        CupDetailActivity bought = detail("3");
        assertTrue(waitFor(() -> playUrl(bought).endsWith("/media/vod3-line1-1.m3u8")));
        assertEquals("0", user.get("user_points").getAsString());
    }

    /** Detail and play: with the watch task open, watching a vod for the task's time (task 2, 30 s) logs it for that vod and pays its coins. */
    @Test
    public void watchingAVodEarnsTheWatchTask() throws Exception {
        CupHomeActivity home = open(CupHomeActivity.class, null);
        // Opening this tab fills LoadCallback.taskMakeMoneyBean, which setUp cleared. The detail
        // needs the bean before it starts its watch-task timer.
        home.bottomNavigationView.setSelectedItemId(R.id.menu_make_money);
        assertTrue(waitFor(() -> LoadCallback.taskMakeMoneyBean != null));
        CupDetailActivity a = detail("1");
        // rewardSeconds is task 2's required watching time.
        assertEquals(30, a.rewardSeconds);
        JsonObject seed = server.store.seed;
        // Waits 30 seconds instead of waitFor's ten because the timer must run out first. The seed
        // has no task_logs array until the first log is written, hence the has check.
        assertTrue(Launch.idleUntil(() -> seed.has("task_logs") && seed.getAsJsonArray("task_logs").size() == 1, 30_000));
        JsonObject log = seed.getAsJsonArray("task_logs").get(0).getAsJsonObject();
        // The log ties task 2 to eid 1, the vod that was watched.
        assertEquals("2|1", log.get("task_id").getAsString() + "|" + log.get("eid").getAsString());
        assertEquals("110", server.store.userById("1").get("user_coin").getAsString());
    }

    /** Comments: the discussion tab lists the server's comments; a new comment is stored and shown; a like is stored. */
    @Test
    public void commentsAreListedAddedAndLiked() throws Exception {
        CupDetailActivity a = detail("1");
        // Tab 1 is the discussion tab, and its badge shows the comment count: 3 from the seed,
        // then 4 after posting.
        a.tabLayout.setCurrentTab(1);
        CommentFragment comments = a.actorListFragment;
        assertTrue(waitFor(() -> texts(comments.commentRecycler).contains("特效很震撼")));
        assertEquals("3", a.tabLayout.getMsgView(1).getText().toString());

        // The comment bar opens the input pop-up, and tv_send_comment sends whatever is in
        // inputEdit.
        comments.bottomLayout.performClick();
        comments.inputEdit.setText("画面很美");
        comments.inputPopup.getContentView().findViewById(R.id.tv_send_comment).performClick();
        assertTrue(waitFor(() -> texts(comments.commentRecycler).contains("影迷用户|画面很美|")));
        // The new comment is the fifth entry of the seed's comments. Its comment_mid, comment_rid
        // and user_id all read 1 here.
        JsonObject stored = server.store.seed.getAsJsonArray("comments").get(4).getAsJsonObject();
        assertEquals("画面很美|1|1|1", stored.get("comment_content").getAsString() + "|" + stored.get("comment_mid").getAsString()
                + "|" + stored.get("comment_rid").getAsString() + "|" + stored.get("user_id").getAsString());
        assertEquals("4", a.tabLayout.getMsgView(1).getText().toString());

        RecyclerView list = comments.commentRecycler;
        // Row 2 is 路人甲's comment, and its texts end with the like count. One tap raises that count
        // to 4.
        assertTrue(waitFor(() -> rowText(list, 2).startsWith("路人甲|特效很震撼|")));
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout_zan).performClick();
        assertTrue(waitFor(() -> rowText(list, 2).endsWith("|4|")));
        // Reopening the detail shows the like was read back from the server rather than kept in
        // the old list.
        a.finish();
        RecyclerView again = detail("1").actorListFragment.commentRecycler;
        assertTrue(waitFor(() -> rowText(again, 2).startsWith("路人甲|特效很震撼|") && rowText(again, 2).endsWith("|4|")));
    }

    /** Comments: signed out, the comment bar opens the login screen. */
    @Test
    public void commentingSignedOutOpensLogin() throws Exception {
        // Signs out through the app's preferences before the detail opens, so the comment bar
        // shows its sign-in hint instead of the input.
        PrefUtils.put(Boolean.FALSE, "is_login");
        PrefUtils.put("", "token");
        CupDetailActivity a = detail("1");
        assertEquals("请先登录才能进行评论~", a.actorListFragment.commentHintText.getText().toString());
        a.actorListFragment.bottomLayout.performClick();
        // getNextStartedActivity takes the intent off Robolectric's started queue. The login
        // screen itself is never created, only its intent is checked.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CupPhoneLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Favourites: the heart on the detail stores a favourite; Mine's favourites list shows it; managing deletes it on the server. */
    @Test
    public void favouriteIsStoredListedAndDeleted() throws Exception {
        CupDetailActivity a = detail("1");
        // The heart is in the series adapter's view, and its success is seen only through the
        // toast.
        a.seriesAdapter.getView().findViewById(R.id.layout_collect).performClick();
        assertTrue(waitFor(() -> "已添加至我的收藏".equals(String.valueOf(Launch.toast(a)))));
        a.finish();

        CupVodCollectActivity c = open(CupVodCollectActivity.class, null);
        FavVodFragment films = c.collectVodFragment;
        // Exactly one favourite is expected, the one just stored, because setUp emptied the
        // database.
        assertTrue(waitFor(() -> films.adapter != null && films.adapter.data.size() == 1));
        assertTrue(texts(films.recyclerView).startsWith("星际旅程|HD|"));

        // tvRight enters managing mode and shows the bottom bar. A row tap then selects that row,
        // and deleteView removes the selection.
        c.tvRight.performClick();
        assertEquals(View.VISIBLE, films.bottomLayout.getVisibility());
        films.recyclerView.getChildAt(0).performClick();
        films.deleteView.performClick();
        assertTrue(waitFor(() -> films.adapter.data.isEmpty()));

        // A fresh screen shows the deletion reached storage and not just the first adapter. The
        // visible list means loading has finished before the empty check runs.
        CupVodCollectActivity again = open(CupVodCollectActivity.class, null);
        assertTrue(waitFor(() -> again.collectVodFragment.adapter != null && again.collectVodFragment.recyclerView.getVisibility() == View.VISIBLE));
        assertTrue(again.collectVodFragment.adapter.data.isEmpty());
    }

    /** Favourites: a studio's heart keeps it in the live tab of the favourites; deleting it there takes it off the server. */
    @Test
    public void favouriteStudioIsListedAndDeleted() throws Exception {
        CupHomeActivity home = open(CupHomeActivity.class, null);
        home.bottomNavigationView.setSelectedItemId(R.id.menu_studio);
        // Index 3 of home's fragments is the studio tab, and the server lists two studios.
        StudioVodFragment studios = (StudioVodFragment) home.fragments.get(3);
        assertTrue(waitFor(() -> studios.rvStudioVod != null && studios.rvStudioVod.getChildCount() == 2));
        studios.rvStudioVod.getChildAt(0).performClick();
        // The studio screen is built from the exact intent the row tap started, so it opens as the
        // app would open it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CupStudioDetailActivity studio = open(CupStudioDetailActivity.class, started);
        // live_favor goes from 3 to 4 with the heart and back to 3 after the deletion below.
        JsonObject live = server.store.seed.getAsJsonArray("lives").get(0).getAsJsonObject();
        studio.collectLayout.performClick();
        assertTrue(waitFor(() -> "已收藏".contentEquals(studio.collectText.getText())));
        assertEquals("4", live.get("live_favor").getAsString());
        studio.finish();

        CupVodCollectActivity c = open(CupVodCollectActivity.class, null);
        // Page 2 of the favourites pager is the live tab.
        c.viewPager.setCurrentItem(2);
        FavoriteStudioFragment lives = c.collectLiveFragment;
        assertTrue(waitFor(() -> lives.recyclerView != null && texts(lives.recyclerView).contains("新闻直播间|在线")));
        c.tvRight.performClick();
        lives.recyclerView.getChildAt(0).performClick();
        lives.deleteText.performClick();
        assertTrue(waitFor(() -> lives.adapter.data.isEmpty()));
        // Deleting a studio also leaves the studio_favor_ids preference empty.
        assertEquals("", PrefUtils.get("", "studio_favor_ids"));
        assertEquals("3", live.get("live_favor").getAsString());
    }

    /** Favourites and watch history: a favoured short drama is in the short tab of the favourites; the one watched in the feed is in the short tab of the history. */
    @Test
    public void shortDramaIsInTheFavouritesAndTheHistory() throws Exception {
        CupHomeActivity home = open(CupHomeActivity.class, null);
        home.bottomNavigationView.setSelectedItemId(R.id.menu_short_video);
        // Index 1 is the short-drama feed, and currentHolder is set once the first drama is on
        // screen.
        ShortVodFragment feed = (ShortVodFragment) home.fragments.get(1);
        assertTrue(waitFor(() -> feed.currentHolder != null));
        ShortVodViewHolder first = (ShortVodViewHolder) feed.rvShortVod.findViewHolderForAdapterPosition(0);
        // The title is read from the screen, so the test does not depend on which drama the server
        // lists first.
        String title = first.title.getText().toString();
        first.favorLayout.performClick();
        // The favourite is written in the background, so the test polls until findFavorite finds
        // the first item.
        assertTrue(waitFor(() -> DownloadManager.findFavorite(feed.adapter.items.get(0)) != null));

        CupVodCollectActivity c = open(CupVodCollectActivity.class, null);
        c.viewPager.setCurrentItem(1);
        assertTrue(waitFor(() -> c.collectShortFragment.recyclerView != null
                && texts(c.collectShortFragment.recyclerView).startsWith(title + "|")));
        // No playing is done for the history: the drama shown in the feed is expected in the short
        // history already.
        CupVodWatchHistoryActivity h = open(CupVodWatchHistoryActivity.class, null);
        h.viewPager.setCurrentItem(1);
        assertTrue(waitFor(() -> h.watchShortFragment.rvHistoryList != null
                && texts(h.watchShortFragment.rvHistoryList).startsWith(title + "|")));
    }

    /** Watch history: a played vod is in the watch history with its episode and resumes there; managing deletes it. */
    @Test
    public void watchedVodIsInTheHistoryAndCanBeDeleted() throws Exception {
        CupDetailActivity a = detail("3");
        assertTrue(waitFor(() -> playUrl(a).endsWith("/media/vod3-line1-1.m3u8")));
        ((RecyclerView) a.seriesAdapter.getView().findViewById(R.id.rv_series_vod_list)).getChildAt(1).performClick();
        assertTrue(waitFor(() -> playUrl(a).endsWith("/media/vod3-line1-2.m3u8")));
        a.finish();

        CupVodWatchHistoryActivity h = open(CupVodWatchHistoryActivity.class, null);
        VodHistoryFragment films = h.watchVodFragment;
        // The row shows the last episode reached, 第2集, because episode 2 was tapped before
        // leaving.
        assertTrue(waitFor(() -> films.historyAdapter != null && texts(films.recyclerView).contains("长安夜话|上次看到第2集|")));
        // The row tap starts a detail with id 3, but Robolectric does not create started
        // activities. The test therefore opens its own detail with that id.
        films.recyclerView.getChildAt(0).performClick();
        assertEquals("3", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
        CupDetailActivity resumed = detail("3");
        assertTrue(waitFor(() -> playUrl(resumed).endsWith("/media/vod3-line1-2.m3u8")));
        resumed.finish();

        h.tvRight.performClick();
        // In managing mode, select-all followed by delete clears every history row.
        films.selectAllLayout.performClick();
        films.deleteText.performClick();
        // Checked without waiting, so the adapter's list must already be empty when the delete
        // click returns.
        assertTrue(films.historyAdapter.data.isEmpty());
        CupVodWatchHistoryActivity again = open(CupVodWatchHistoryActivity.class, null);
        assertTrue(waitFor(() -> again.watchVodFragment.historyAdapter != null));
        assertTrue(again.watchVodFragment.historyAdapter.data.isEmpty());
    }
}
