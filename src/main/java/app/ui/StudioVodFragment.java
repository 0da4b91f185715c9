/*
 * Shows studio videos in a two-column grid built from four category lists in one response.
 * initViews binds the views and wires the search and studio buttons, refresh and item taps. It
 * creates the view model once and observes its live list with StudioZoomObserver. It then uses the
 * cached LoadCallback.studioVodList when that holds a list, and otherwise shows a loading dialog
 * and requests one. showZoom, called both here and from the observer, joins the ys, ws, fj and qt
 * lists in that order and replaces the adapter data.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import helper.AccountManager;
import studio.ItemClickListener;
import app.base.BaseFragment;
import callback.LoadCallback;
import app.callback.MainViewModel;
import app.vod.list.StudioVodAdapter2;

import com.priletec.shiguang.bean.StudioVodListBean;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作室
 */
public class StudioVodFragment extends BaseFragment {

    public RelativeLayout layoutSearch;
    public ImageView ivStudio;
    public SmartRefreshLayout smartRefresh;
    public RecyclerView rvStudioVod;
    public MainViewModel viewModel;
    public StudioVodAdapter2 adapter;

    /**
     * The last group that was shown, set either from the cache or by StudioZoomObserver.
     */
    public StudioVodListBean.StudioZoom studioZoom;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cup_studio_vod;
    }

    @Override
    public void initViews() {
        layoutSearch = findView(R.id.layout_search);
        ivStudio = findView(R.id.iv_studio);
        smartRefresh = findView(R.id.smartRefresh);
        rvStudioVod = findView(R.id.rv_studio_vod);
        // The adapter starts with an empty list, and data arrives through showZoom.
        adapter = new StudioVodAdapter2(new ArrayList<>(), R.layout.item_studio_vod);
        rvStudioVod.setAdapter(adapter);
        V7GridLayoutManager manager = new V7GridLayoutManager(context, 2);
        rvStudioVod.setLayoutManager(manager);
        rvStudioVod.setNestedScrollingEnabled(false);
        /** 搜索 */
        layoutSearch.setOnClickListener(new StudioClickListener(this, 0));
        /** 工作室按钮 */
        ivStudio.setOnClickListener(new StudioClickListener(this, 1));
        /** 刷新 */
        smartRefresh.setOnRefreshListener(new ItemClickListener(this, 8));
        /** 列表点击回调 */
        adapter.setOnItemClickListener(new StudioVodItemClickListener2(this));
        // The observer is registered only when the view model is first created, so a repeated
        // initViews adds no duplicate observer.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.liveListLiveData.observe(this, new StudioZoomObserver(this));
        }
        /** 没有已有数据时请求 */
        StudioVodListBean liveList = LoadCallback.studioVodList;
        if (liveList == null) {
            AccountManager.getInstance().showLoading(context);
            viewModel.loadLiveList();
        } else {
            studioZoom = liveList.getList();
            if (studioZoom == null) {
                AccountManager.getInstance().showLoading(context);
                viewModel.loadLiveList();
            } else {
                showZoom(studioZoom);
            }
        }
    }

    public void showZoom(StudioVodListBean.StudioZoom josn) {
        if (josn == null) {
            return;
        }
        List<StudioVodListBean.StudioVod> list = new ArrayList<>();
        List<StudioVodListBean.StudioVod> dataYs = josn.getYs();
        // Null or empty groups are skipped. For example, ys with 3 items, ws null, fj with 2 items
        // and qt empty yields 5 items, with ys first.
        if (dataYs != null && !dataYs.isEmpty()) {
            list.addAll(dataYs);
        }
        List<StudioVodListBean.StudioVod> dataWs = josn.getWs();
        if (dataWs != null && !dataWs.isEmpty()) {
            list.addAll(dataWs);
        }
        List<StudioVodListBean.StudioVod> dataFj = josn.getFj();
        if (dataFj != null && !dataFj.isEmpty()) {
            list.addAll(dataFj);
        }
        List<StudioVodListBean.StudioVod> dataQt = josn.getQt();
        if (dataQt != null && !dataQt.isEmpty()) {
            list.addAll(dataQt);
        }
        // setData replaces rather than appends, so each call shows only the latest response.
        adapter.setData(list);
    }

}
