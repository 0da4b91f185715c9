/*
 * Shows the user's favourite videos in a three-column grid with pull-to-refresh, load-more and an
 * edit mode with select-all and delete controls. initViews binds the views and listeners, gets a
 * fragment-scoped MainViewModel, observes withdrawLiveData with VodFavObserver and
 * favDeleteLiveData with FavDeleteObserver, then calls loadFavHistory. loadFavHistory sends the
 * current page with the common parameters, encrypted, to "/api/app/favHistory", and the response
 * reaches the view model through ResponseCallback. On an exception it posts null to
 * withdrawLiveData so the observer still runs.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.vod.list.FavoriteAdapter;
import app.base.BaseFragment;
import config.ApiConfig;
import helper.AccountManager;
import helper.CryptoUtils;
import request.PostRequest;
import studio.ItemClickListener;
import state.LoginState;
import app.callback.MainViewModel;
import app.callback.ResponseCallback;

public class FavVodFragment extends BaseFragment implements View.OnClickListener {
    public RelativeLayout bottomLayout;
    public RelativeLayout selectAllLayout;
    public ImageView selectAllIcon;
    public TextView deleteView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FavoriteAdapter adapter;
    public MainViewModel viewModel;
    public boolean loading;
    public boolean editMode;
    /** Whether the select-all box is checked in edit mode. */
    public boolean allSelected;
    /**
     * page is the value loadFavHistory sends; it starts at 1 and is never changed in this class.
     */
    public int page = 1;
    public int pageCount = 0;


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_vod_collect_video;
    }

    @Override
    public final void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        recyclerView = (RecyclerView) findView(R.id.rv_vod_fav_list);
        bottomLayout = (RelativeLayout) findView(R.id.layout_bottom);
        selectAllLayout = (RelativeLayout) findView(R.id.layout_select_all);

        selectAllIcon = (ImageView) findView(R.id.iv_select_all);

        deleteView = (TextView) findView(R.id.tv_del);

        LayoutInflater.from(context).inflate(R.layout.layout_common_no_data, null);
        adapter = new FavoriteAdapter(new ArrayList<>(), R.layout.item_vod_fav_history);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new V7GridLayoutManager(context, 3));
        recyclerView.setNestedScrollingEnabled(false);
        // The list starts invisible, and nothing in this class makes it visible again.
        recyclerView.setVisibility(View.INVISIBLE);

        // editMode is applied to the bottom bar and the adapter: the bar is visible only in edit
        // mode, and every row is redrawn to match; since editMode starts false, the first call
        // hides the bar.
        final boolean editMode = this.editMode;
        this.editMode = editMode;
        if (bottomLayout != null) {
            final int i = editMode ? View.VISIBLE : View.GONE;
            bottomLayout.setVisibility(i);
        }

        if (adapter != null) {
            adapter.editMode = editMode;
            adapter.notifyDataSetChanged();
        }

        refreshLayout.setOnRefreshListener(new DlnaPlayerEventHandler(this, 6));
        selectAllLayout.setOnClickListener(new SelectAllClickListener2(this));
        deleteView.setOnClickListener(new DeleteClickListener2(this));
        // Load-more uses studio.ItemClickListener with code 13, a different type from the item
        // click interface implemented by FavItemClickListener.
        adapter.setLoadMoreListener(new ItemClickListener(this, 13), recyclerView);
        adapter.setOnItemClickListener(new FavItemClickListener(this));
        // The null check keeps the two observers from being added twice if initViews runs again.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.withdrawLiveData.observe(this, new VodFavObserver(this));
            viewModel.favDeleteLiveData.observe(this, new FavDeleteObserver(this));
        }

        loadFavHistory();
    }

    @Override
    public final void onShown() {
    }

    public final void loadFavHistory() {
        AccountManager instance = AccountManager.getInstance();
        Context context = this.context;
        // This call only throws NullPointerException if getInstance returned null.
        instance.getClass();
        AccountManager.init(context);
        MainViewModel viewModel = this.viewModel;
        // The page is read once, so the request carries the value it had when this method was
        // called.
        int page = this.page;
        try {
            App app = App.instance;
            // While blocked, the account is released and no request is made, so withdrawLiveData
            // receives nothing.
            if (LoginState.isBlocked()) {
                AccountManager.getInstance();
                AccountManager.release();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/app/favHistory";
                HashMap map = MainViewModel.commonParams();
                // The page is sent as a string, e.g. page 2 becomes "2".
                map.put("page", "" + page);
                // the request parameters are sent encrypted as one "data" field
                String data = CryptoUtils.encrypt(new Gson().toJson(map));
                new PostRequest(url).params("data", data, new boolean[0]).execute(new ResponseCallback(viewModel, 8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewModel.withdrawLiveData.postValue(null);
        }
    }

    @Override
    public final void onClick(View view) {
        // The view is passed to a helper and its ID is read, but no action depends on that ID.
        com.bumptech.glide.d_2.e(view);
        view.getId();
    }
}
