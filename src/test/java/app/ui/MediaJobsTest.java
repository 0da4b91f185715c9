package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseViewHolder;

import app.data.DownloadManager;
import app.media.DownloadRecord;
import app.vod.list.ShortVodViewHolder;

import backend.ApiServer;

import cc.vod.film.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.player.MyVideoView;
import com.priletec.shiguang.start.AppTestRunner;
import com.priletec.shiguang.start.Launch;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.priletec.shiguang.ui.activity.CupDownloadVodPlayActivity;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;
import com.priletec.shiguang.ui.activity.CupVodDownloadHistoryActivity;
import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;

import callback.LoadCallback;

import dlna.device.StandInRenderer;

import downloader.DownloadUtils;

import java.io.File;
import java.nio.file.Files;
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

import player.ExoMediaPlayer;
import testkit.Session;

/** Download and offline play, cast, short dramas and live studios through their screens. */
@RunWith(AppTestRunner.class)
public class MediaJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Session.serve();
        Session.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return Launch.idleUntil(condition, 15_000);
    }

    /** Waits for the app to start a screen of the type and shows it with the app's intent. */
    private static <T extends Activity> ActivityController<T> started(Class<T> type) throws InterruptedException {
        return Launch.nextScreen(type, 15_000);
    }

    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        return started(type).get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays out a pop-up's content (a pop-up window is not laid out here) so its lists make rows. */
    private static View laidOut(View content) {
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return content;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String playing(MyVideoView view) {
        ExoMediaPlayer player = (ExoMediaPlayer) view.getMediaPlayer();
        return player == null ? null : player.url;
    }

    private CupDetailActivity detail(String id) throws InterruptedException {
        CupDetailActivity detail = Robolectric.buildActivity(CupDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        assertTrue(waitFor(() -> fragment(detail, ActivityNavigator.class).vodList != null));
        return detail;
    }

    /** Download and offline play: the download pop-up queues an episode, the server's playlist and segments are saved, and it plays from the file with the server gone. */
    @Test
    public void downloadAnEpisodeAndPlayItOffline() throws Exception {
        // The download folder is kept per app run; an earlier test's run may have set another one.
        DownloadUtils.instance = new DownloadUtils(RuntimeEnvironment.getApplication());
        CupDetailActivity detail = detail("3");
        ActivityNavigator page = fragment(detail, ActivityNavigator.class);
        detail.findViewById(R.id.layout_download).performClick();
        View popup = laidOut(page.popupWindow.getContentView());
        ((RecyclerView) popup.findViewById(R.id.rv_vod_list)).getChildAt(0).performClick();
        popup.findViewById(R.id.tv_download).performClick();
        assertEquals("已加入下载列表", String.valueOf(Launch.toast(detail)));

        popup.findViewById(R.id.tv_check_download).performClick();
        CupVodDownloadHistoryActivity history = next(CupVodDownloadHistoryActivity.class);
        DownloadedFragment done = fragment(history, DownloadedFragment.class);
        assertTrue(waitFor(() -> done.downloadList.getChildCount() == 1 && done.downloadAdapter.data.size() == 1));
        View row = done.downloadList.getChildAt(0);
        DownloadRecord saved = DownloadManager.queryAll().get(0);
        assertEquals(saved.name + " 第1集", text(row, R.id.tv_vod_name));
        File playlist = new File(saved.filePath);
        int segments = 0;
        for (String line : Files.readAllLines(playlist.toPath())) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                assertTrue(line, new File(playlist.getParentFile(), line).length() > 0);
                segments++;
            }
        }
        assertEquals(2, segments);
        server.stop();
        row.performClick();
        CupDownloadVodPlayActivity play = next(CupDownloadVodPlayActivity.class);
        assertTrue(waitFor(() -> saved.filePath.equals(playing(play.videoView))));
        assertTrue(waitFor(() -> play.videoView.isPlaying()));
    }

    /** Cast: from a playing episode the cast pop-up finds the renderer; choosing it hands the renderer the episode's address. */
    @Test
    public void castThePlayingEpisodeToTheRenderer() throws Exception {
        CupDetailActivity detail = detail("3");
        PlayFragment player = fragment(detail, PlayFragment.class);
        assertTrue(waitFor(() -> player.videoView.isPlaying()));
        player.controller.screenCastIcon.performClick();
        RecyclerView devices = laidOut(player.speedPopup.getContentView()).findViewById(R.id.rv_device);
        StandInRenderer renderer = StandInRenderer.INSTANCE;
        String name = renderer.device.getDetails().getFriendlyName();
        assertEquals(name, text(devices.getChildAt(0), R.id.title));
        devices.getChildAt(0).performClick();
        assertTrue(waitFor(() -> player.layoutDlna.getVisibility() == View.VISIBLE));
        assertEquals(name, player.tvDeviceName.getText().toString());
        assertEquals("PLAYING", renderer.transportState);
        assertEquals(playing(player.videoView), renderer.currentUri);
        assertTrue(renderer.currentUri, renderer.currentUri.endsWith("/media/vod3-" + player.vodInfo.playFlag + "-1.m3u8"));
        assertEquals(player.vodInfo.name + player.vodInfo.seriesMap.get(player.vodInfo.playFlag).get(0).name, renderer.currentTitle);
        assertEquals(MyVideoView.STATE_PAUSED, player.videoView.getCurrentPlayState());

        player.tvDeviceExit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("STOPPED", renderer.transportState);
        assertEquals(View.GONE, player.layoutDlna.getVisibility());
        assertTrue(waitFor(() -> player.videoView.isPlaying()));
    }

    /**
     * Short dramas: the feed shows the server's short dramas; signed out the heart opens login; a like and an unlike are
     * stored and counted; a comment from the pop-up is stored and listed; "看全集" opens the whole series; back in the
     * feed, the next drama and the next page follow without a fault.
     */
    @Test
    public void likeCommentAndOpenAShortDramaSeries() throws Exception {
        PrefUtils.put(Boolean.FALSE, "is_login");
        CupHomeActivity home = Robolectric.buildActivity(CupHomeActivity.class).setup().get();
        home.bottomNavigationView.setSelectedItemId(R.id.menu_short_video);
        ShortVodFragment feed = (ShortVodFragment) home.fragments.get(1);
        assertTrue(waitFor(() -> feed.currentHolder != null));
        ShortVodViewHolder first = (ShortVodViewHolder) feed.rvShortVod.findViewHolderForAdapterPosition(0);
        JsonObject stored = server.store.seed.getAsJsonArray("shorts").get(0).getAsJsonObject();
        assertEquals(stored.get("short_title").getAsString(), first.title.getText().toString());
        assertEquals("6", first.tvLikeCount.getText().toString());
        first.likeLayout.performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CupPhoneLoginActivity.class.getName(), login.getComponent().getClassName());

        PrefUtils.put(Boolean.TRUE, "is_login");
        first.likeLayout.performClick();
        assertTrue(waitFor(() -> "7".contentEquals(first.tvLikeCount.getText())));
        assertEquals("7", stored.get("short_up").getAsString());
        first.likeLayout.performClick();
        assertTrue(waitFor(() -> "6".contentEquals(first.tvLikeCount.getText())));
        assertEquals("6", stored.get("short_up").getAsString());

        first.commentLayout.performClick();
        View comments = feed.adapter.popupWindow.getContentView();
        RecyclerView list = comments.findViewById(R.id.rv_comment_list);
        assertTrue(waitFor(() -> laidOut(comments) == comments && list.getChildCount() == 1));
        comments.findViewById(R.id.layout_bottom).performClick();
        feed.adapter.commentEdit.setText("节奏很快");
        feed.adapter.popupWindow.getContentView().findViewById(R.id.tv_send_comment).performClick();
        assertTrue(waitFor(() -> laidOut(comments) == comments && list.getChildCount() == 2));
        assertEquals("节奏很快", text(list.getChildAt(0), R.id.tv_user_comment));
        JsonArray all = server.store.seed.getAsJsonArray("comments");
        JsonObject comment = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("节奏很快|12|1", comment.get("comment_content").getAsString() + "|"
                + comment.get("comment_mid").getAsString() + "|" + comment.get("comment_rid").getAsString());

        first.seriesView.performClick();
        ActivityController<CupVodSeriesPlayActivity> opened = started(CupVodSeriesPlayActivity.class);
        CupVodSeriesPlayActivity series = opened.get();
        assertTrue(waitFor(() -> "全2集".contentEquals(series.seriesText.getText())));
        assertEquals(stored.get("short_title").getAsString(), series.seriesNameText.getText().toString());
        assertEquals(2, series.seriesAdapter.videos.size());
        // The episode list names the series' episode count, also after an episode was chosen in it.
        series.seriesLayout.performClick();
        View chooser = series.popupWindow.getContentView();
        RecyclerView episodes = chooser.findViewById(R.id.rv_series_vod_list);
        assertTrue(waitFor(() -> laidOut(chooser) == chooser && episodes.getChildCount() == 2));
        episodes.getChildAt(1).performClick();
        series.seriesLayout.performClick();
        assertEquals("2集全", text(series.popupWindow.getContentView(), R.id.tv_series_name_list_count));
        series.popupWindow.dismiss();

        // Back to the feed and on to the next drama, the last one, which asks for the next page.
        opened.pause().stop().destroy();
        feed.rvShortVod.smoothScrollToPosition(1);
        assertTrue(waitFor(() -> feed.layoutManager.findFirstCompletelyVisibleItemPosition() == 1
                && feed.rvShortVod.getScrollState() == RecyclerView.SCROLL_STATE_IDLE));
        assertTrue(feed.page > 1);
        assertTrue(waitFor(() -> !feed.isLoading));
    }

    /** Short dramas: watching the feed for the watch task's time (task 3, 20 s) logs the task for the drama shown and pays its coins. */
    @Test
    public void watchingShortDramasEarnsTheWatchTask() throws Exception {
        // The task list is kept for the app run; this run loads it from the 赚钱 tab.
        LoadCallback.taskMakeMoneyBean = null;
        CupHomeActivity home = Robolectric.buildActivity(CupHomeActivity.class).setup().get();
        home.bottomNavigationView.setSelectedItemId(R.id.menu_make_money);
        assertTrue(waitFor(() -> LoadCallback.taskMakeMoneyBean != null));
        home.bottomNavigationView.setSelectedItemId(R.id.menu_short_video);
        ShortVodFragment feed = (ShortVodFragment) home.fragments.get(1);
        assertTrue(waitFor(() -> feed.countDownTimer != null));
        assertEquals(20, feed.taskRewardSeconds);
        JsonObject user = server.store.userById("1");
        assertTrue(waitFor(() -> server.store.seed.getAsJsonArray("task_logs").size() == 1));
        JsonObject log = server.store.seed.getAsJsonArray("task_logs").get(0).getAsJsonObject();
        assertEquals("3", log.get("task_id").getAsString());
        assertEquals("1", log.get("eid").getAsString());
        assertEquals("110", user.get("user_coin").getAsString());
        assertTrue(waitFor(() -> feed.countDownTimer != null && feed.watchedSeconds < 5));
    }

    /** Opens the studio tab of a new home screen and waits for the server's two studios. */
    private static StudioVodFragment studios() throws InterruptedException {
        // The list is kept for the app run; an earlier test's run may have left one from its server.
        LoadCallback.studioVodList = null;
        CupHomeActivity home = Robolectric.buildActivity(CupHomeActivity.class).setup().get();
        home.bottomNavigationView.setSelectedItemId(R.id.menu_studio);
        StudioVodFragment studios = (StudioVodFragment) home.fragments.get(3);
        assertTrue(waitFor(() -> studios.rvStudioVod != null && studios.rvStudioVod.getChildCount() == 2));
        return studios;
    }

    /** Cast in a live studio: the studio's player casts its stream to the renderer and takes it back. */
    @Test
    public void castALiveStudioToTheRenderer() throws Exception {
        studios().rvStudioVod.getChildAt(1).performClick();
        StudioPlayFragment player = next(CupStudioDetailActivity.class).playerFragment;
        assertTrue(waitFor(() -> player.videoView.isPlaying()));
        player.vodController.screenCastIcon.performClick();
        laidOut(player.secondPopup.getContentView());
        ((RecyclerView) player.secondPopup.getContentView().findViewById(R.id.rv_device)).getChildAt(0).performClick();
        assertTrue(waitFor(() -> player.dlnaLayout.getVisibility() == View.VISIBLE));
        StandInRenderer renderer = StandInRenderer.INSTANCE;
        assertTrue(renderer.currentUri, renderer.currentUri.endsWith("/media/live2.m3u8"));
        assertEquals(player.vodInfo.name, renderer.currentTitle);
        assertEquals("PLAYING", renderer.transportState);

        player.deviceExitView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> player.dlnaLayout.getVisibility() == View.GONE));
        assertEquals("STOPPED", renderer.transportState);
    }

    /** Live studios: the studio list shows the server's studios; a studio plays its stream, is favoured and counts the viewer in until they leave. */
    @Test
    public void enterALiveStudioAndLeaveIt() throws Exception {
        StudioVodFragment studios = studios();
        View row = studios.rvStudioVod.getChildAt(0);
        assertEquals("新闻直播间", text(row, R.id.tv_vod_name));
        assertEquals("在线10人", text(row, R.id.tv_vod_online_people));
        // A cover that comes after its row was reused for a studio without one is not drawn there.
        StudioVodListBean.StudioVod first = studios.adapter.getItem(0);
        assertTrue(waitFor(() -> first.getLivePicBase64() != null));
        first.setLivePicBase64(null);
        BaseViewHolder holder = (BaseViewHolder) studios.rvStudioVod.getChildViewHolder(row);
        studios.adapter.bindItem(holder, first);
        studios.adapter.bindItem(holder, new StudioVodListBean.StudioVod());
        ImageView cover = holder.getView(R.id.iv_vod_cover);
        Drawable placeholder = cover.getDrawable();
        assertTrue(waitFor(() -> first.getLivePicBase64() != null));
        assertSame(placeholder, cover.getDrawable());
        studios.adapter.bindItem(holder, first);

        row.performClick();
        ActivityController<CupStudioDetailActivity> screen = started(CupStudioDetailActivity.class);
        CupStudioDetailActivity studio = screen.get();
        assertEquals("新闻直播间", studio.studioNameText.getText().toString());
        assertEquals("在线：11人", studio.onlinePeopleText.getText().toString());
        assertTrue(waitFor(() -> String.valueOf(playing(studio.playerFragment.videoView)).endsWith("/media/live1.m3u8")));
        assertTrue(waitFor(() -> studio.playerFragment.videoView.isPlaying()));
        studio.collectLayout.performClick();
        assertTrue(waitFor(() -> "已收藏".contentEquals(studio.collectText.getText())));
        assertEquals("4", server.store.seed.getAsJsonArray("lives").get(0).getAsJsonObject().get("live_favor").getAsString());

        studios.smartRefresh.autoRefresh();
        assertTrue(waitFor(() -> "在线11人".equals(text(studios.rvStudioVod.getChildAt(0), R.id.tv_vod_online_people))));
        screen.pause().stop().destroy();
        studios.smartRefresh.autoRefresh();
        assertTrue(waitFor(() -> "在线10人".equals(text(studios.rvStudioVod.getChildAt(0), R.id.tv_vod_online_people))));
    }
}
