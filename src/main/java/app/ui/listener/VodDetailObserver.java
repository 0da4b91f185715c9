/*
 * Builds the detail screen when video details arrive. A null bean or a missing or empty play URL
 * hides the player and shows an error dialog with a refresh action. Otherwise the details are
 * wrapped in a new VodInfo, and saved history or defaults pick the source and episode and mark the
 * lists. It then creates the detail and comment tabs, styles the comment badge, calls loadComment
 * and records the current episode's name and URL. The vodDetails, vodInfo and seriesAdapter fields
 * set here are read by DetailResultObserver.
 */
package app.ui.listener;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cc.vod.film.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import app.dispatch.RefreshListener;
import dialog.AdDialog;
import app.ui.CommentFragment;
import app.ui.VodDetailFragment;
import app.data.DownloadManager;
import app.vod.list.FragmentTabAdapter;
import app.video.download.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class VodDetailObserver implements Observer {
    public final CupDetailActivity activity;

    public VodDetailObserver(CupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        VodDetailsBean vodDetailBean = (VodDetailsBean) obj;
        CupDetailActivity activity = this.activity;
        androidx.media3.exoplayer.audio.j_2.p();
        // Null bean, null URLs and empty URLs are treated alike: nothing below runs, so the
        // activity keeps its previous vodDetails and vodInfo.
        if (vodDetailBean == null || vodDetailBean.getVodPlayUrl() == null || vodDetailBean.getVodPlayUrl().isEmpty()) {
            activity.playerContainer.setVisibility(View.GONE);
            activity.playerContainer.setVisibility(View.GONE);
            AdDialog adDialog = AdDialog.create(activity.context,
                    R.layout.dialog_vod_error, new RefreshListener(new TaskDispatcher(this, 18), 21));
            adDialog.show(false);
            return;
        }
        activity.vodDetails = vodDetailBean;
        // A new VodInfo replaces the previous one on each emission, so the playback position comes
        // only from history or the defaults below.
        activity.vodInfo = new VodInfo();
        activity.vodInfo.setVideo(activity.vodDetails);
        // Episode restore, the front ad and showing the player happen only when seriesMap has at
        // least one source.
        if (activity.vodInfo.seriesMap != null && !activity.vodInfo.seriesMap.isEmpty()) {
            VodInfo history = DownloadManager.getHistory(activity.vodId);
            if (history != null) {
                // A stored index is floored at 0, e.g. -1 becomes 0; an index past the end of the
                // list is reset further down.
                activity.vodInfo.playIndex = Math.max(history.playIndex, 0);
                activity.vodInfo.playFlag = history.playFlag;
                activity.vodInfo.playerCfg = history.playerCfg;
                activity.vodInfo.reverseSort = history.reverseSort;
            } else {
                activity.vodInfo.playIndex = 0;
                activity.vodInfo.playFlag = null;
                activity.vodInfo.playerCfg = "";
                activity.vodInfo.reverseSort = false;
            }
            if (activity.vodInfo.reverseSort) {
                activity.vodInfo.reverse();
            }
            // A missing saved source, or one absent from the current map, falls back to the first
            // key in seriesMap's iteration order.
            if (activity.vodInfo.playFlag == null || !activity.vodInfo.seriesMap.containsKey(activity.vodInfo.playFlag)) {
                activity.vodInfo.playFlag = (String) activity.vodInfo.seriesMap.keySet().toArray()[0];
            }
            if (activity.vodInfo.seriesFlags != null && !activity.vodInfo.seriesFlags.isEmpty()) {
                for (int i = 0; i < activity.vodInfo.seriesFlags.size(); i++) {
                    // Every flag is reset here, and it is selected only when its name equals
                    // playFlag.
                    activity.vodInfo.seriesFlags.get(i).selected = activity.vodInfo.seriesFlags.get(i).name.equals(activity.vodInfo.playFlag);
                }
            }
            try {
                // An out-of-range index, e.g. 12 against 10 episodes, resets to 0. A null list for
                // playFlag throws here, and the catch below skips the marking and the measuring.
                if (activity.vodInfo.seriesMap.get(activity.vodInfo.playFlag).size() <= activity.vodInfo.playIndex) {
                    activity.vodInfo.playIndex = 0;
                }
                if (activity.vodInfo.seriesMap.get(activity.vodInfo.playFlag) != null) {
                    boolean hasSelected = false;
                    for (int i = 0; i < activity.vodInfo.seriesMap.get(activity.vodInfo.playFlag).size(); i++) {
                        if (activity.vodInfo.seriesMap.get(activity.vodInfo.playFlag).get(i).selected) {
                            hasSelected = true;
                            break;
                        }
                    }
                    // mark the current episode only when no episode is selected yet
                    if (!hasSelected) {
                        activity.vodInfo.seriesMap.get(activity.vodInfo.playFlag).get(activity.vodInfo.playIndex).selected = true;
                    }
                }
                Paint paint = new Paint();
                Rect bound = new Rect();
                List<VodInfo.VodSeries> seriesList = activity.vodInfo.seriesMap.get(activity.vodInfo.playFlag);
                int count = seriesList.size();
                int max = 1;
                for (int i = 0; i < count; i++) {
                    String name = seriesList.get(i).name;
                    paint.getTextBounds(name, 0, name.length(), bound);
                    if (max < bound.width()) {
                        max = bound.width();
                    }
                }
                // max is the widest episode name in pixels measured with a default Paint, and it
                // starts at 1, so the divisor is at least 33. For example, a widest name of 100 px
                // on a 1080 px display gives (1080 / 3) / 132 = 2.
                int spanCount = (activity.getWindowManager().getDefaultDisplay().getWidth() / 3) / (max + 32);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            activity.showFrontAd();
            activity.playerContainer.setVisibility(View.VISIBLE);
        }
        // The resolved index is copied onto the bean, which both tab fragments receive below.
        vodDetailBean.playIndex = activity.vodInfo.playIndex;
        String[] mTitles = {"详情", "讨论"};
        List fragments = new ArrayList<>();
        VodDetailFragment detailFragment = new VodDetailFragment();
        detailFragment.vodInfo = vodDetailBean;
        // The list order makes tab 0 the detail fragment and tab 1 the comment fragment; the
        // detail fragment is stored in seriesAdapter for DetailResultObserver's favourite update.
        activity.seriesAdapter = detailFragment;
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.vodDetails = vodDetailBean;
        activity.actorListFragment = commentFragment;
        fragments.add(activity.seriesAdapter);
        fragments.add(activity.actorListFragment);
        FragmentTabAdapter mAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager(), (ArrayList) fragments);
        if (activity.viewPager != null) {
            activity.viewPager.setAdapter(mAdapter);
            activity.viewPager.addOnPageChangeListener(new IdlePageChangeListener());
        }
        if (activity.tabLayout != null) {
            activity.tabLayout.setViewPager(activity.viewPager, mTitles);
            activity.tabLayout.setCurrentTab(0);
            // show the badge on the comment tab
            activity.tabLayout.showMsg(1, 30);
            // This badge on tab 1 is the view DetailResultObserver later fills with the comment
            // count.
            MsgView msgView = activity.tabLayout.getMsgView(1);
            msgView.setBackgroundColor(ContextCompat.getColor(activity.context, R.color.transparent));
            msgView.setTextColor(ContextCompat.getColor(activity.context, R.color.color_FF5353_70));
            msgView.setStrokeColor(ContextCompat.getColor(activity.context, R.color.transparent));
            msgView.setTextSize(10.0f);
        }
        // This is requested after the tab layout is set up; DetailResultObserver writes the
        // returned count into tab 1's badge.
        activity.viewModel.loadComment(1, activity.vodId, "1");
        try {
            // With no sources, or a null list for playFlag, the lookup throws. playNote then
            // becomes empty, while playUrl and time keep whatever they held.
            activity.vodInfo.playNote = activity.vodInfo.seriesMap.get(activity.vodInfo.playFlag).get(activity.vodInfo.playIndex).name;
            activity.vodInfo.playUrl = activity.vodInfo.seriesMap.get(activity.vodInfo.playFlag).get(activity.vodInfo.playIndex).url;
            activity.vodInfo.time = System.currentTimeMillis();
        } catch (Throwable th) {
            activity.vodInfo.playNote = "";
        }
        // The line switch view is shown on every non-empty emission, including one where seriesMap
        // had no sources.
        activity.switchLineView.setVisibility(View.VISIBLE);
    }
}
