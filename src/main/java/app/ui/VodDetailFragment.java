/*
 * Fills the details tab from vodInfo and keeps its episode row in step with what CupDetailActivity
 * plays. initView wires the buttons to VodActionClickListener codes, sets up the view model
 * observers, shows the facts and counts, and applies the saved episode order before calling
 * refreshSources. refreshSources picks the line and the selected episode from the activity's own
 * VodInfo, then calls updateList, which hands vodList to the episode adapter and scrolls to the
 * selection. vodInfo, vodList, currentPlayUrl, sortDesc, sortIcon and the episode adapter are
 * declared in ActivityNavigator and are shared with the listeners given this fragment.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.Video;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callback.MainViewModel;
import app.vod.list.CupItemAdapter;
import app.vod.list.VodHotAdapter;

/**
 * The "详情" (details) tab of CupDetailActivity: title and facts of the vod, like / dislike /
 * favourite / download / share / feedback buttons, the episodes of the line being played and the
 * related vods. The activity keeps the episode row in step with the player through
 * {@link #updateList()} and {@link #refreshSources()}.
 */
public class VodDetailFragment extends ActivityNavigator {
    /** The lines of the vod as the screen last handed them over. */
    public List playUrls;
    public ImageView favoriteIcon;
    public ImageView upIcon;
    public TextView upCountView;
    public ImageView downIcon;
    public TextView downCountView;
    public TextView lineNameView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_detail_info;
    }

    @Override
    public final void initView() {
        TextView nameView = (TextView) findView(R.id.tv_vod_name);
        TextView factsView = (TextView) findView(R.id.tv_vod_time_area);
        TextView scoreView = (TextView) findView(R.id.tv_vod_score);
        favoriteIcon = (ImageView) findView(R.id.iv_collect);
        upIcon = (ImageView) findView(R.id.iv_zan);
        upCountView = (TextView) findView(R.id.tv_zan);
        downIcon = (ImageView) findView(R.id.iv_step);
        downCountView = (TextView) findView(R.id.tv_step);
        lineNameView = (TextView) findView(R.id.tv_line_name);
        sortIcon = (ImageView) findView(R.id.iv_sort);
        videoRecyclerView = (RecyclerView) findView(R.id.rv_series_vod_list);
        RecyclerView hotList = (RecyclerView) findView(R.id.rv_hot_list);

        // All buttons share VodActionClickListener and are told apart by a numeric code. A new
        // button needs a code that class handles.
        findView(R.id.layout_collect).setOnClickListener(new VodActionClickListener(this, 0));
        findView(R.id.layout_share).setOnClickListener(new VodActionClickListener(this, 1));
        findView(R.id.layout_download).setOnClickListener(new VodActionClickListener(this, 2));
        findView(R.id.tv_vod_desc).setOnClickListener(new VodActionClickListener(this, 4));
        findView(R.id.layout_zan).setOnClickListener(new VodActionClickListener(this, 8));
        findView(R.id.layout_step).setOnClickListener(new VodActionClickListener(this, 9));
        sortIcon.setOnClickListener(new VodActionClickListener(this, 10));
        findView(R.id.tv_series).setOnClickListener(new VodActionClickListener(this, 11));
        findView(R.id.layout_feedback).setOnClickListener(new VodActionClickListener(this, 12));

        // The episode row scrolls sideways, and a tap on an episode goes to VideoSelectListener.
        videoAdapter = new CupItemAdapter(4);
        videoRecyclerView.setAdapter(videoAdapter);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        videoAdapter.setOnItemClickListener(new VideoSelectListener(this));

        // The view model and its observers are created once; a rebuilt view keeps the ones already
        // held.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.luckyLiveData.observe(this, new VodActionObserver(this, 0));
            viewModel.signInLiveData.observe(this, new VodActionObserver(this, 1));
            viewModel.rewardLiveData.observe(this, new VodActionObserver(this, 2));
        }
        // Without vod info, the buttons and the episode row are wired but stay empty, and neither
        // refreshSources nor the hot list runs.
        if (vodInfo == null) {
            return;
        }

        nameView.setText(vodInfo.getVodName());
        factsView.setText(joinFacts(vodInfo));
        // An empty score shows nothing; otherwise 分 is appended, so 8.5 becomes 8.5分.
        scoreView.setText(TextUtils.isEmpty(vodInfo.getVodScore()) ? "" : vodInfo.getVodScore() + "分");
        // Each flag counts as set only when it is the text "1", and an empty count shows 0.
        favoriteIcon.setImageResource(TextUtils.equals("1", vodInfo.getIsFav()) ? R.drawable.icon_item_collected : R.drawable.icon_item_collect);
        upIcon.setImageResource(TextUtils.equals("1", vodInfo.getIsUp()) ? R.drawable.icon_collected : R.drawable.icon_collect_b9bbbd);
        upCountView.setText(TextUtils.isEmpty(vodInfo.getVodUp()) ? "0" : vodInfo.getVodUp());
        downIcon.setImageResource(TextUtils.equals("1", vodInfo.getIsDown()) ? R.drawable.icon_hand_down_fill : R.drawable.icon_hand_down);
        downCountView.setText(TextUtils.isEmpty(vodInfo.getVodDown()) ? "0" : vodInfo.getVodDown());

        // The screen restored the episode order of the last visit before this tab was made; the
        // lines of the details follow it.
        VodInfo playing = playingVod();
        sortDesc = playing != null && playing.reverseSort;
        // The reverse works in place on vodInfo's own lists, so every later reader sees the new
        // order. Running it a second time would bring back the old order.
        if (sortDesc && vodInfo.getVodPlayUrl() != null) {
            for (VodDetailsBean.VodPlayUrl line : vodInfo.getVodPlayUrl()) {
                if (line != null && line.getList() != null) {
                    Collections.reverse(line.getList());
                }
            }
        }
        sortIcon.setImageResource(sortDesc ? R.drawable.icon_video_sort_up : R.drawable.icon_video_sort_down);
        refreshSources();

        // The hot list starts empty in a three-column grid and is filled only when the vod has a
        // hot list.
        VodHotAdapter hotAdapter = new VodHotAdapter(new ArrayList(), R.layout.item_cup_vod_hot);
        hotList.setAdapter(hotAdapter);
        hotList.setLayoutManager(new GridLayoutManager(context, 3));
        hotList.setNestedScrollingEnabled(false);
        hotAdapter.setOnItemClickListener(new HotListClickListener(this));
        if (vodInfo.getHotList() != null) {
            hotAdapter.setList(vodInfo.getHotList());
        }
    }

    /**
     * Shows the line the screen plays (its play flag; the first line when that is not found) with
     * the episode being played selected.
     */
    public void refreshSources() {
        // The state is rebuilt from scratch. With no lines, currentPlayUrl stays null and vodList
        // empty, so the row and the line name clear.
        playUrls = vodInfo != null ? vodInfo.getVodPlayUrl() : null;
        currentPlayUrl = null;
        vodList = new ArrayList<>();
        if (playUrls != null && !playUrls.isEmpty()) {
            VodInfo playing = playingVod();
            String playFlag = playing != null ? playing.playFlag : null;
            int playIndex = playing != null ? playing.playIndex : 0;
            for (Object item : playUrls) {
                VodDetailsBean.VodPlayUrl line = (VodDetailsBean.VodPlayUrl) item;
                // The first non-null line is taken, and any later line whose key equals playFlag
                // replaces it. Example: lines A, B, C with playFlag B give B; with an unknown flag
                // A stays; if two lines share the key, the later one wins.
                if (line != null && (currentPlayUrl == null || TextUtils.equals(playFlag, line.getKey()))) {
                    currentPlayUrl = line;
                }
            }
            if (currentPlayUrl != null && currentPlayUrl.getList() != null) {
                // vodList becomes the line's own list, so the selected flags set below land on
                // that line's items.
                vodList = currentPlayUrl.getList();
            }
            // Only the item at playIndex is selected. playIndex is 0 when there is no playing vod,
            // and an index past the end selects nothing.
            for (int i = 0; i < vodList.size(); i++) {
                vodList.get(i).selected = i == playIndex;
            }
        }
        updateList();
    }

    /** Shows {@link #vodList}, the episodes of {@link #currentPlayUrl}, in the episode row. */
    public void updateList() {
        // Called before initView has made the adapter, refreshSources only updates the fields, and
        // the row is filled later.
        if (videoAdapter == null) {
            return;
        }
        videoAdapter.setList(vodList);
        lineNameView.setText(currentPlayUrl != null ? currentPlayUrl.getName() : "");
        scrollToSelected();
    }

    /** The vod as the screen plays it (line, episode, order), or null off the details screen. */
    private VodInfo playingVod() {
        // getActivity() is null on a detached fragment, which also gives null here.
        FragmentActivity host = getActivity();
        return host instanceof CupDetailActivity ? ((CupDetailActivity) host).vodInfo : null;
    }

    /** "year / area / class1/class2", leaving out the parts the vod has not got. */
    private static String joinFacts(VodDetailsBean bean) {
        // Example: no year, area 大陆 and classes 剧情 and 悬疑 give "大陆 / 剧情/悬疑". With nothing set, the
        // result is an empty string.
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getVodYear())) {
            parts.add(bean.getVodYear());
        }
        if (!TextUtils.isEmpty(bean.getVodArea())) {
            parts.add(bean.getVodArea());
        }
        if (bean.getVodClass() != null && !bean.getVodClass().isEmpty()) {
            parts.add(TextUtils.join("/", bean.getVodClass()));
        }
        return TextUtils.join(" / ", parts);
    }
}
