/*
 * Shows a pull-to-refresh list in a fragment, backed by a CupItemAdapter and a MainViewModel.
 * initView binds the views and gives the adapter an empty-state layout. It wires the refresh and
 * item listeners back to this fragment, then asks the view model for page 1. Results come back
 * through the rechargeOrderLiveData observer, which is registered once per fragment instance.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BaseFragment;
import app.callback.MainViewModel;
import app.util.CallbackHub;
import app.ui.listener.ResponseObserver;
import app.vod.list.CupItemAdapter;

public class GameOrderListFragment extends BaseFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CupItemAdapter adapter;
    /**
     * Current page; initView always resets it to 1 before the first load.
     */
    public int pageNumber = 1;
    public final int pageSize = 20;
    public MainViewModel viewModel;
    public int totalCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_game_order_list;
    }

    @Override
    public final void initView() {
        this.refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        this.recyclerView = (RecyclerView) findView(R.id.rv_game_order_list);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_common_no_data, null);
        this.adapter = new CupItemAdapter(10);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter.n(emptyView);
        this.refreshLayout.setOnRefreshListener(new DlnaPlayerEventHandler(this, 8));
        this.adapter.q(new studio.ItemClickListener(this, 17), this.recyclerView);
        this.adapter.setOnItemClickListener(new CallbackHub());

        // Creating the view model and observer only when none exists keeps a repeated initView
        // from adding a second observer to the same LiveData.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.rechargeOrderLiveData.observe(this, new ResponseObserver(this, 16));
        }

        // The page counter is reset together with the request for page 1, so later paging starts
        // from a matching value.
        this.pageNumber = 1;
        viewModel.loadOrderList(1);
    }
}
