/*
 * Shows a three-column grid of games with a no-data view for an empty list. initView attaches
 * item-click and load-more listeners and registers one observer on the view model's
 * gameLobbyLiveData. It sends no request itself. page, pageSize and selectedPosition are fields
 * the listeners and observer reach through this fragment.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MainViewModel;
import app.ui.listener.ResponseObserver;
import app.vod.list.CupItemAdapter;

import app.base.BaseFragment;

import cc.vod.film.R;

import studio.ItemClickListener;
import helper.AccountManager;

public class GameCommentFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public CupItemAdapter commentAdapter;
    public MainViewModel viewModel;

    public int page = 1;
    /**
     * A pageSize of 21 fills seven full rows of the three-column grid.
     */
    public final int pageSize = 21;
    public int selectedPosition = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_game_com;
    }

    @Override
    public final void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv_com_list);

        View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_common_no_data, null);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        commentAdapter = new CupItemAdapter(9);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // With no items, the adapter shows this inflated no-data layout instead of an empty grid.
        commentAdapter.setEmptyView(noDataView);

        // A tapped game is launched the same way as on the recommended games page.
        commentAdapter.setOnItemClickListener(new DlnaPlayerEventHandler(this, 10));
        commentAdapter.setOnLoadMoreListener(new ItemClickListener(this, 16), recyclerView);

        // 设置 viewModel
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.gameLobbyLiveData.observe(this, new ResponseObserver(this, 15));
        }
    }
}
