/*
 * Drives the browse screens (home channels, a topic module's detail, the category filter and
 * search) under the app's Robolectric runner, each test talking to its own replacement API server.
 * Anything that depends on a server reply is polled through waitFor until the condition holds or
 * the wait runs out, then checked against on-screen text gathered by texts. Navigation is checked
 * by started, which pops the intents recorded by the Robolectric application shadow. Each call
 * consumes one launch, so clicks and started calls must alternate in the same order.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseViewHolder;

import app.vod.list.NetflixVodAdapter;

import backend.ApiServer;

import cc.vod.film.R;

import com.priletec.shiguang.bean.NetflixBean;
import com.priletec.shiguang.start.AppTestRunner;
import com.priletec.shiguang.start.Launch;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.priletec.shiguang.ui.activity.CupFeedbackActivity;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;
import com.priletec.shiguang.ui.activity.CupSearchActivity;
import com.priletec.shiguang.ui.activity.CupShareActivity;
import com.priletec.shiguang.ui.activity.CupVodFilterActivity;

import helper.AccountManager;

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
import org.robolectric.shadows.ShadowDialog;

import testkit.Session;

/** Home channels, topic modules, the category filter and search, against the replacement server. */
@RunWith(AppTestRunner.class)
public class BrowseJobsTest {
    /**
     * Set before every test and stopped after it.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Session.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns whether the condition held in time; callers wrap it in assertTrue so a timeout fails
     * the test, except started, whose own null check reports it.
     */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return Launch.idleUntil(condition, 10_000);
    }

    /** The texts of the shown TextViews with the id under the view, in layout order. */
    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        // isShown needs the view and every ancestor to be visible, so matches under a hidden
        // container are left out.
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first and parent before children, so the list follows child order: a grid of rows
        // A, B yields A's text before B's.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The intent of the next screen the app started, checked to be of the type. */
    private static Intent started(Class<? extends Activity> type) throws InterruptedException {
        // A one-slot array lets the lambda hand the polled intent back, since a lambda cannot
        // assign a local.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so an earlier launch of another
        // screen still in the queue makes the class check below fail.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("no screen started", next[0]);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void click(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows currently bound can be clicked.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Home channels: the home tabs, banner, modules, Netflix calendar and notice come from the server; a module opens its detail. */
    @Test
    public void homeShowsChannelsBannersModulesAndTheNotice() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments exist and
        // have begun loading.
        CupHomeActivity home = Robolectric.buildActivity(CupHomeActivity.class).setup().get();
        HomeFragment homeTab = (HomeFragment) home.fragments.get(0);
        // The tab titles come from the server, so the count is zero until the reply arrives.
        assertTrue(waitFor(() -> homeTab.tabLayout.getTabCount() > 0));
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < homeTab.tabLayout.getTabCount(); i++) {
            tabs.add(homeTab.tabLayout.getTitleView(i).getText().toString());
        }
        assertEquals(List.of("推荐", "电影", "电视剧", "Netflix"), tabs);
        // Picks the one shown dialog holding the notice text; get() fails the test if none was
        // shown.
        Dialog notice = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_notice_content) != null).findFirst().get();
        assertEquals("欢迎使用本应用", ((TextView) notice.findViewById(R.id.tv_notice_content)).getText().toString());

        // The recommended page is found among the child fragments by its topic id "101", not by
        // position.
        HomeListFragment recommended = (HomeListFragment) homeTab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeListFragment && "101".equals(((HomeListFragment) f).topicType.getId()))
                .findFirst().get();
        // Both the module rows and a banner title are awaited, so the exact-list check below does
        // not read a half-loaded page.
        assertTrue(waitFor(() -> !texts(recommended.modelRecycler, R.id.tv_module_name).isEmpty()
                && texts(recommended.banner, R.id.tv_banner_title).contains("星际旅程")));
        assertEquals(List.of("热门推荐"), texts(recommended.modelRecycler, R.id.tv_module_name));

        // Index 3 is the Netflix tab in the order asserted above.
        homeTab.pager.setCurrentItem(3);
        assertTrue(waitFor(() -> texts(homeTab.pager, R.id.tvName).size() == 4));
        assertEquals(List.of("12日", "30日", "01日"), texts(homeTab.pager, R.id.tvDay));
        assertEquals(List.of("长安夜话", "星际旅程", "深海迷踪", "山河故人"), texts(homeTab.pager, R.id.tvName));
        // A cover that comes after its row was reused for a video without one is not drawn there.
        RecyclerView grid = homeTab.pager.findViewById(R.id.mGridView);
        NetflixVodAdapter covers = (NetflixVodAdapter) grid.getAdapter();
        NetflixBean.VodList first = (NetflixBean.VodList) covers.getItem(0);
        // Waits until the first item's cover has been loaded once.
        assertTrue(waitFor(() -> first.getVodPicBase64() != null));
        // Clearing the cover makes the next bind start a fresh load.
        first.setVodPicBase64(null);
        BaseViewHolder row = (BaseViewHolder) grid.findViewHolderForAdapterPosition(0);
        // Binding the row to the item starts the load, then binding the same holder to an empty
        // item reuses the row before that load ends.
        covers.convert(row, first);
        covers.convert(row, new NetflixBean.VodList());
        ImageView thumb = row.getView(R.id.ivThumb);
        Drawable placeholder = thumb.getDrawable();
        // Once the late load has finished, the image must still be the one drawn for the empty
        // item.
        assertTrue(waitFor(() -> first.getVodPicBase64() != null));
        assertSame(placeholder, thumb.getDrawable());

        // Drops launches recorded so far, so started below sees only those from the following
        // clicks.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // findViewById returns the first match, the more button of the only module, "热门推荐".
        recommended.modelRecycler.findViewById(R.id.tv_module_more).performClick();
        Intent module = started(CupModuleDetailActivity.class);
        assertEquals("热门推荐", module.getStringExtra("title"));
        assertEquals("1", module.getStringExtra("topicId"));
        // Each click is checked right away, since started pops one launch per call.
        homeTab.searchLayout.performClick();
        started(CupSearchActivity.class);
        homeTab.filterView.performClick();
        started(CupVodFilterActivity.class);
        homeTab.logoView.performClick();
        started(CupShareActivity.class);
    }

    /** Topic modules: a module's detail shows the server's topic and its videos; a video opens its detail. */
    @Test
    public void moduleDetailShowsTheTopicAndItsVideos() throws Exception {
        // Built directly with the extras the home screen's module button sends.
        CupModuleDetailActivity detail = Robolectric.buildActivity(CupModuleDetailActivity.class,
                new Intent().putExtra("title", "高分电影").putExtra("topicId", "2")).setup().get();
        assertTrue(waitFor(() -> detail.adapter.getItemCount() > 0));
        assertEquals("高分电影", detail.tvTitle.getText().toString());
        assertEquals("高分电影", detail.tvTopicName.getText().toString());
        assertEquals("评分最高的电影", detail.tvTopicDesc.getText().toString());
        assertEquals(List.of("星际旅程", "深海迷踪"), texts(detail.rvModuleVodList, R.id.tv_vod_name));
        // Area and class are shown joined by three spaces; several classes are joined with "/".
        assertEquals(List.of("美国   科幻/冒险", "中国   悬疑"), texts(detail.rvModuleVodList, R.id.tv_vod_area_class));

        // Position 1 is "深海迷踪", whose id "2" is passed on.
        click(detail.rvModuleVodList, 1);
        assertEquals("2", started(CupDetailActivity.class).getStringExtra("id"));
    }

    /** The category filter: the filter rows come from the catalogue and each choice narrows the grid the server sends. */
    @Test
    public void filterNarrowsTheVideosByTypeYearAndLanguage() throws Exception {
        CupVodFilterActivity filter = Robolectric.buildActivity(CupVodFilterActivity.class).setup().get();
        ChannelCategoryFragment grid = (ChannelCategoryFragment) filter.getSupportFragmentManager()
                .findFragmentById(R.id.fl_frameLayout);
        // Waits for the unfiltered grid of four and for the sort row, so every filter starts from
        // its first choice.
        assertTrue(waitFor(() -> texts(grid.vodRecycler, R.id.tv_vod_name).size() == 4
                && grid.sortAdapter.getItemCount() > 0));
        assertEquals(List.of("全部", "电影", "电视剧"), texts(grid.typeRecycler, R.id.tv_vod_class));

        // Position 2 is "电视剧" in the type row above.
        click(grid.typeRecycler, 2);
        assertTrue(waitFor(() -> texts(grid.vodRecycler, R.id.tv_vod_name).equals(List.of("长安夜话", "山河故人"))));
        // The year is found by its label, since the row's choices come from the catalogue; an
        // unknown label gives -1 and a null holder.
        click(grid.yearRecycler, texts(grid.yearRecycler, R.id.tv_vod_class).indexOf("2021"));
        assertTrue(waitFor(() -> texts(grid.vodRecycler, R.id.tv_vod_name).equals(List.of("山河故人"))));
        // Position 0 clears the year, shown by the grid returning to both series.
        click(grid.yearRecycler, 0);
        assertTrue(waitFor(() -> texts(grid.vodRecycler, R.id.tv_vod_name).equals(List.of("长安夜话", "山河故人"))));
        // Choices combine: "英语" with "电视剧" leaves nothing, and resetting the type then leaves
        // "星际旅程".
        click(grid.langRecycler, texts(grid.langRecycler, R.id.tv_vod_class).indexOf("英语"));
        assertTrue(waitFor(() -> texts(grid.vodRecycler, R.id.tv_vod_name).isEmpty()));
        click(grid.typeRecycler, 0);
        assertTrue(waitFor(() -> texts(grid.vodRecycler, R.id.tv_vod_name).equals(List.of("星际旅程"))));
    }

    /** Search: hot searches and results come from the server, searches are kept in the history and raise the hot list. */
    @Test
    public void searchShowsResultsKeepsHistoryAndRanksHotSearches() throws Exception {
        CupSearchActivity search = Robolectric.buildActivity(CupSearchActivity.class).setup().get();
        // The hot list comes from the server and starts with "长安夜话".
        assertTrue(waitFor(() -> search.hotAdapter.getItemCount() == 4));
        assertEquals("长安夜话", texts(search.hotList, R.id.tv_hot_name).get(0));

        search.inputEdit.setText("深海");
        search.searchView.performClick();
        assertTrue(waitFor(() -> search.resultList.isShown() && search.resultAdapter.getData().size() == 1));
        assertEquals(List.of("深海迷踪"), texts(search.resultList, R.id.tv_vod_name));
        // The history is kept as one comma-joined string, newest first.
        assertEquals("深海", PrefUtils.get("", "cup_search_history"));

        search.inputEdit.setText("没有这部");
        search.searchView.performClick();
        // With no results, the server's three topics are shown in place of videos.
        assertTrue(waitFor(() -> search.topicAdapter.getItemCount() == 3 && search.resultAdapter.getData().isEmpty()));
        assertEquals("没有这部,深海", PrefUtils.get("", "cup_search_history"));
        search.resultList.findViewById(R.id.tv_search_feedback).performClick();
        assertEquals("2", started(CupFeedbackActivity.class).getStringExtra("type"));
        RecyclerView topics = search.resultList.findViewById(R.id.rv_topic_list);
        assertEquals(List.of("热门推荐", "高分电影", "热播剧集"), texts(topics, R.id.tv_topic_name));
        // Position 2 is "热播剧集", whose topic id is "3".
        click(topics, 2);
        assertEquals("3", started(CupModuleDetailActivity.class).getStringExtra("topicId"));

        // A new screen reads the history again and reloads the hot list, where the single search
        // for "深海" has lifted "深海迷踪" to the top.
        CupSearchActivity again = Robolectric.buildActivity(CupSearchActivity.class).setup().get();
        assertTrue(waitFor(() -> again.hotAdapter.getItemCount() == 4));
        assertEquals("深海迷踪", texts(again.hotList, R.id.tv_hot_name).get(0));
        assertEquals(List.of("没有这部", "深海"), texts(again.historyList, R.id.tv_vod_class));
    }

    /** Search, a rule: blank input is refused, a repeated search moves to the front and the history keeps ten entries. */
    @Test
    public void searchHistoryKeepsTenEntriesNewestFirst() throws Exception {
        // Seeds a full history of ten before the screen reads it.
        PrefUtils.put("k1,k2,k3,k4,k5,k6,k7,k8,k9,k10", "cup_search_history");
        CupSearchActivity search = Robolectric.buildActivity(CupSearchActivity.class).setup().get();
        // Whitespace only counts as blank: a toast is shown and the history stays as seeded.
        search.inputEdit.setText("  ");
        search.searchView.performClick();
        assertEquals("输入内容不能为空", String.valueOf(Launch.toast(search)));
        search.inputEdit.setText("k5");
        search.searchView.performClick();
        // A repeated entry moves to the front without a duplicate, so the count stays ten.
        assertEquals("k5,k1,k2,k3,k4,k6,k7,k8,k9,k10", PrefUtils.get("", "cup_search_history"));
        search.inputEdit.setText("新词");
        search.searchView.performClick();
        // A new entry at the front pushes out the oldest, "k10".
        assertEquals("新词,k5,k1,k2,k3,k4,k6,k7,k8,k9", PrefUtils.get("", "cup_search_history"));
        assertTrue(waitFor(() -> search.resultList.isShown() && !AccountManager.isShowing()));
    }
}
