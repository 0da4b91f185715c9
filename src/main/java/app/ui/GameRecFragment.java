/*
 * Shows recommended games in a three-column grid. initView sets up the adapter with an empty view,
 * an item-click listener and a load-more listener. It also subscribes a ResponseObserver to the
 * view model's gameLobbyLiveData; initView itself issues no request.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.callback.MainViewModel;
import studio.ItemClickListener;
import app.ui.listener.ResponseObserver;
import app.vod.list.CupItemAdapter;

import cc.vod.film.R;

public class GameRecFragment extends BaseFragment {

    public RecyclerView gameList;
    public int page = 1;
    public CupItemAdapter adapter;
    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_game_rec;
    }

    @Override
    public final void initView() {
        gameList = (RecyclerView) findView(R.id.rv_rec_list);
        View notDataView = LayoutInflater.from(activity).inflate(R.layout.layout_common_no_data, null);

        adapter = new CupItemAdapter(12);
        gameList.setAdapter(adapter);
        // The grid always has 3 columns.
        gameList.setLayoutManager(new GridLayoutManager(activity, 3));
        gameList.setNestedScrollingEnabled(false);
        adapter.setEmptyView(notDataView);

        // 创建列表项点击监听
        adapter.setOnItemClickListener(new DlnaPlayerEventHandler(this, 10));

        adapter.setLoadMoreListener(new ItemClickListener(this, 19), gameList);

        // The null check keeps the observer from being added twice if initView runs again on the
        // same instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.gameLobbyLiveData.observe(this, new ResponseObserver(this, 18));
        }
    }
}
