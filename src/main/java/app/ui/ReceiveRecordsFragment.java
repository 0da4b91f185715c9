/*
 * Shows the user's received gold records as a paged list with pull-to-refresh and load-more.
 * initView sets up the list, which starts invisible, and registers GoldRecordObserver on
 * gameDetailLiveData before it loads the current page. loadRecords posts an encrypted request for
 * that page. On an exception it posts null to the same LiveData, so the observer handles the
 * failure. page and totalPages are shared with the refresh and load-more listeners that move
 * between pages.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MainViewModel;
import app.callback.ResponseCallback;
import app.vod.list.GoldRecordAdapter;

import app.base.BaseFragment;

import cc.vod.film.R;

import studio.ItemClickListener;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import state.LoginState;
import helper.AccountManager;
import helper.CryptoUtils;
import request.PostRequest;
import loadmore.LoadMoreFooter;
import config.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiveRecordsFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recordRecycler;
    public GoldRecordAdapter recordAdapter;
    public MainViewModel viewModel;
    public int page = 1;
    public int totalPages = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_trade_records_receive;
    }

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        recordRecycler = (RecyclerView) findView(R.id.rv_receive_list);

        recordRecycler.setVisibility(View.INVISIBLE);
        View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);
        List recordList = new ArrayList<>();
        recordAdapter = new GoldRecordAdapter(recordList, R.layout.item_trade_records_receive);
        recordRecycler.setAdapter(recordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recordRecycler.setLayoutManager(layoutManager);
        recordRecycler.setNestedScrollingEnabled(false);
        recordAdapter.setEmptyView(noDataView);
        refreshLayout.setOnRefreshListener(new DlnaPlayerEventHandler(this, 2));

        recordAdapter.setOnLoadMoreListener(new ItemClickListener(this, 9), recordRecycler);
        recordAdapter.loadMoreView = new LoadMoreFooter(1);

        // 设置 viewModel
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);

            viewModel.gameDetailLiveData.observe(this, new GoldRecordObserver(this));
        }
        // This call must follow the view model setup, because loadRecords reads this.viewModel.
        loadRecords();
    }

    public final void loadRecords() {
        // The loading indicator is shown before every request, refreshes and later pages included.
        AccountManager.getInstance().showLoading(context);
        MainViewModel model = this.viewModel;
        // The page is read once when the call starts, and that value is the one sent.
        int currentPage = this.page;
        // 加载列表
        try {
            App app = App.instance;
            if (LoginState.isRestricted()) {
                // In a restricted login state, no request is made and AccountManager handles the
                // case.
                AccountManager.getInstance().handleRestricted();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/coin/coinUserList";
                HashMap params = MainViewModel.commonParams();
                // The page travels as a string inside the encrypted JSON; page 2 is sent as "2".
                params.put("page", "" + currentPage);
                String data = CryptoUtils.encrypt(new Gson().toJson(params));
                new PostRequest(url).params("data", data, new boolean[0]).execute(new ResponseCallback(model, 17));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null lets GoldRecordObserver treat a failed send like a failed response.
            model.gameDetailLiveData.postValue(null);
        }
    }
}
