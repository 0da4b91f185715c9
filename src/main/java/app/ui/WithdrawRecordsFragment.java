/*
 * Shows paged records from /api/coin/exchangeUserLog in a pull-to-refresh list. initView sets up
 * the list with an empty-state layout and a load-more footer. It registers an
 * ExchangeRecordObserver on inviteLiveData once, then calls loadRecords. loadRecords sends the
 * current pageNumber, encrypted in a "data" field, and passes the reply to ResponseCallback with
 * code 18. Any exception posts null to inviteLiveData, so the observer receives both success and
 * failure through one LiveData.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BaseFragment;
import app.callback.MainViewModel;
import app.callback.ResponseCallback;
import config.ApiConfig;
import state.LoginState;
import helper.AccountManager;
import helper.CryptoUtils;
import request.PostRequest;
import app.vod.list.ExchangeRecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class WithdrawRecordsFragment extends BaseFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recordList;
    public ExchangeRecordAdapter adapter;
    /**
     * loadRecords reads this on every call, so callers must set it before requesting a page.
     */
    public int pageNumber = 1;
    public MainViewModel viewModel;
    public int totalPages = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_trade_records_withdraw;
    }

    @Override
    public final void initView() {
        this.refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        this.recordList = (RecyclerView) findView(R.id.rv_withdraw_list);
        // The list starts invisible rather than gone, so it keeps its layout space.
        this.recordList.setVisibility(View.INVISIBLE);
        View emptyView = LayoutInflater.from(this.context).inflate(R.layout.layout_no_data, null);
        this.adapter = new ExchangeRecordAdapter(new ArrayList<>(), R.layout.item_trade_records_withdraw);
        this.recordList.setAdapter(this.adapter);
        this.recordList.setLayoutManager(new LinearLayoutManager(this.context));
        this.recordList.setNestedScrollingEnabled(false);
        this.adapter.n(emptyView);
        this.refreshLayout.setOnRefreshListener(new DlnaPlayerEventHandler(this, 3));
        this.adapter.q(new studio.ItemClickListener(this, 10), this.recordList);
        // The adapter's footer is set to a LoadMoreFooter built with 1.
        this.adapter.loadMoreView = new loadmore.LoadMoreFooter(1);
        // The null check stops a repeated initView from adding a second observer to
        // inviteLiveData.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            this.viewModel.inviteLiveData.observe(this, new ExchangeRecordObserver(this));
        }

        this.loadRecords();
    }

    public final void loadRecords() {
        MainViewModel vm = this.viewModel;
        int page = this.pageNumber;
        try {
            App app = App.instance;
            // The request is built and posted only when isLoggedIn() returns false; otherwise
            // logout is called and no records are requested.
            if (LoginState.isLoggedIn()) {
                AccountManager.getInstance().logout();
            } else {
                String url = ApiConfig.baseUrl() + "/api/coin/exchangeUserLog";
                HashMap params = MainViewModel.commonParams();
                // The page is sent as a string; for example, page 3 becomes "3".
                params.put("page", page + "");
                PostRequest request = (PostRequest) new PostRequest(url).
                        params("data", CryptoUtils.encrypt(new Gson().toJson(params)), new boolean[0]);
                request.execute(new ResponseCallback(vm, 18));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null value tells the ExchangeRecordObserver that the request failed.
            vm.inviteLiveData.postValue(null);
        }
    }
}
