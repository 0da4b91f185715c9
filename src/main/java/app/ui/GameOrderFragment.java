/*
 * Shows a paged list of withdraw orders. initView wires the list, empty view, pull-to-refresh,
 * load-more and click listeners. It then subscribes a ResponseObserver to viewModel.phoneLiveData
 * and issues the first request. loadOrders either starts a relogin when the login has expired, or
 * posts an encrypted request for the current page whose callback feeds the same view model. The
 * page and pageSize fields become the request's page and limit parameters.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helper.AccountManager;
import helper.CryptoUtils;
import app.base.BaseFragment;
import app.callback.MainViewModel;
import app.callback.ResponseCallback;
import config.ApiConfig;
import app.downloader.DefaultItemClickListener;
import request.PostRequest;
import studio.ItemClickListener;
import state.LoginState;
import app.ui.listener.ResponseObserver;
import app.vod.list.CupItemAdapter;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class GameOrderFragment extends BaseFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Sent as the "page" parameter; it starts at 1.
     */
    public int page = 1;
    /**
     * Sent as "limit", so each request asks for 20 orders.
     */
    public final int pageSize = 20;
    public CupItemAdapter adapter;
    public int orderCount = 0;
    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_game_order_list;
    }

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        recyclerView = (RecyclerView) findView(R.id.rv_game_order_list);
        View notDataView = LayoutInflater.from(activity).inflate(R.layout.layout_common_no_data, null);

        adapter = new CupItemAdapter(11);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setEmptyView(notDataView);

        refreshLayout.setOnRefreshListener(new DlnaPlayerEventHandler(this, 9));

        adapter.setLoadMoreListener(new ItemClickListener(this, 18), recyclerView);
        adapter.setOnItemClickListener(new DefaultItemClickListener());

        // 订单列表结果
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.phoneLiveData.observe(this, new ResponseObserver(this, 17));
        }

        // The observer is attached before the first request goes out.
        loadOrders();
    }

    public final void loadOrders() {
        MainViewModel viewModel = this.viewModel;
        int page = this.page;
        String limit = "" + pageSize;
        try {
            App app = App.instance;
            // With an expired login no order request is sent; the list gets no new data from this
            // call.
            if (LoginState.isExpired()) {
                AccountManager.getInstance();
                AccountManager.relogin();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/game/withdrawOrderList";
                HashMap map = MainViewModel.commonParams();
                map.put("page", "" + page);
                map.put("limit", limit);
                map.put("token", null);
                // The parameter map is turned into JSON with Gson, encrypted, and sent as the
                // single "data" form field.
                String data = CryptoUtils.encrypt(new Gson().toJson(map));
                new PostRequest(url).params("data", data, new boolean[0]).execute(new ResponseCallback(viewModel, 23));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null on failure notifies the observer, so it does not wait for a response
            // that will never come.
            viewModel.phoneLiveData.postValue(null);
        }
    }
}
