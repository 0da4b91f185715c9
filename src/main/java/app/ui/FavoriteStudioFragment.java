/*
 * Shows the user's favorite studios in a two-column grid with pull-to-refresh, load-more and an
 * edit mode with select-all and delete actions. initView binds the views, builds the adapter on an
 * empty list and wires every listener. It creates the view model and observes its list and delete
 * results, then starts the first load. loadStudioList reads the favorite ids kept in preferences
 * and requests one page of 10 from the live list endpoint. The response callback is tied to the
 * view model, and a failure while building the request posts null to the list data.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.vod.list.StudioVodAdapter;
import app.base.BaseFragment;
import common.CommonListener;
import config.ApiConfig;
import state.LoginState;
import helper.AccountManager;
import request.GetRequest;
import app.callback.MainViewModel;
import app.callback.ResultCallback2;

import java.util.ArrayList;

public class FavoriteStudioFragment extends BaseFragment implements View.OnClickListener {
    public boolean initialized;
    public MainViewModel viewModel;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public StudioVodAdapter adapter;
    public RelativeLayout bottomLayout;
    public ImageView selectAllIcon;
    /**
     * Read once in initView to choose the bottom bar visibility and the adapter's selection mode.
     */
    public boolean editMode;
    public TextView deleteText;
    /**
     * Page number sent as the "page" query value; it starts at 1.
     */
    public int page = 1;
    public int lastPosition = 0;
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_vod_collect_video;
    }

    public RelativeLayout selectAllLayout;

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        recyclerView = (RecyclerView) findView(R.id.rv_vod_fav_list);
        bottomLayout = (RelativeLayout) findView(R.id.layout_bottom);
        selectAllLayout = (RelativeLayout) findView(R.id.layout_select_all);
        selectAllIcon = (ImageView) findView(R.id.iv_select_all);
        deleteText = (TextView) findView(R.id.tv_del);
        LayoutInflater.from(context).inflate(R.layout.layout_common_no_data, null);
        adapter = new StudioVodAdapter(new ArrayList<>(), R.layout.item_vod_fav_studio);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new V7GridLayoutManager(context, 2));
        recyclerView.setNestedScrollingEnabled(false);
        // The grid starts invisible, and nothing in this method makes it visible again.
        recyclerView.setVisibility(View.INVISIBLE);

        // 按编辑状态切换底部栏显示和适配器的选择模式
        if (bottomLayout != null) {
            if (editMode) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        if (adapter != null) {
            adapter.editMode = editMode;
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setOnRefreshListener(new DlnaPlayerEventHandler(this, 5));
        selectAllLayout.setOnClickListener(new SelectAllClickListener(this));//全选
        deleteText.setOnClickListener(new DeleteClickListener(this));//删除

        adapter.setOnLoadMoreListener(new CommonListener(this, 12), recyclerView);
        adapter.setOnItemClickListener(new StudioVodItemClickListener(this));

        // The view model and its observers are set up only when none exists yet, so a second
        // initView call does not register the same observers twice.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.bannerListLiveData.observe(this, new StudioListObserver(this));
            viewModel.favDeleteLiveData.observe(this, new DeleteSelectionObserver(this));
        }
        loadStudioList();
    }

    public final void loadStudioList() {
        final String studioIds = (String) kotlin.collections.PrefUtils.get("", "studio_favor_ids");
        // With no stored favorite ids, no request is sent and the list stays as it is.
        if (TextUtils.isEmpty(studioIds)) {
            return;
        }
        Context context = this.context;
        AccountManager.getInstance().checkAccount(context);
        MainViewModel mainViewModel = viewModel;
        int page = this.page;
        try {
            // In an abnormal network state, no request is made and the account manager is told
            // instead.
            if (LoginState.isNetworkAbnormal()) {
                AccountManager.getInstance().onAbnormalEnv();
            } else {
                String url = ApiConfig.getHost() + "/api/live/list";
                // For example, ids "7,9" on page 2 give host + "/api/live/list" + common query +
                // "&ids=7,9&page=2&limit=10"; the ids are inserted exactly as stored.
                String requestUrl = url + MainViewModel.commonQuery() + "&ids=" + studioIds + "&page=" + page + "&limit=10";
                new GetRequest(requestUrl).execute(new ResultCallback2(mainViewModel, 10));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null lets the list observer see that the load failed.
            mainViewModel.bannerListLiveData.postValue(null);
        }
    }

    @Override
    public final void onDataLoad() {
    }

    @Override
    public final void onClick(View v) {
        com.bumptech.glide.d_2.e(v);
        switch (v.getId()) {
        }
    }
}
