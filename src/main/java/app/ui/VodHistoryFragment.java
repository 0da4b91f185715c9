/*
 * Shows the locally stored watch history in pages of ten, read from the Room database. initView
 * sets up the list and applies the current edit mode to the bottom bar and adapter. It then
 * attaches select-all, delete, refresh and load-more listeners and loads the current page.
 * loadHistory counts all records to get totalPages, then queries one page, filters and labels its
 * items, and replaces or appends the adapter data. VodHistoryListener changes page and calls
 * loadHistory again.
 */
package app.ui;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.callback.MainViewModel;
import app.vod.list.VodInfoAdapter;

import app.base.BaseFragment;

import cc.vod.film.R;

import studio.ItemClickListener;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.data.AppDataBase_Impl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.priletec.shiguang.data.AppDataBase;
import app.data.DownloadManager;
import app.media.VodRecordDao;

import java.util.ArrayList;
import java.util.List;

public class VodHistoryFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public VodInfoAdapter historyAdapter;

    public RelativeLayout bottomLayout, selectAllLayout;
    public TextView deleteText;
    public ImageView selectAllIcon;

    /**
     * Decides whether the bottom bar is shown and whether the adapter draws its rows in edit mode.
     */
    public boolean editMode;
    public boolean hasSelection;

    public int page = 1;
    public final int pageSize = 10;
    public int totalPages = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_vod_history_video;
    }

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        recyclerView = (RecyclerView) findView(R.id.rv_vod_history_list);
        bottomLayout = (RelativeLayout) findView(R.id.layout_bottom);
        selectAllLayout = (RelativeLayout) findView(R.id.layout_select_all);
        selectAllIcon = (ImageView) findView(R.id.iv_select_all);
        deleteText = (TextView) findView(R.id.tv_del);

        View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_common_no_data, null);
        List vodInfoList = new ArrayList<>();
        historyAdapter = new VodInfoAdapter(vodInfoList, R.layout.item_vod_history);
        recyclerView.setAdapter(historyAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        historyAdapter.setEmptyView(noDataView);
        // Reapplies the current editMode, false for a new fragment, so the bottom bar and the
        // adapter start out in the same state.
        boolean temp = this.editMode;
        this.editMode = temp;
        View view = this.bottomLayout;
        if (view != null) {
            if (temp) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        VodInfoAdapter vodInfoAdapter = historyAdapter;
        if (vodInfoAdapter != null) {
            vodInfoAdapter.editMode = temp;
            // Setting the adapter's editMode field alone redraws nothing, so a full refresh
            // follows.
            vodInfoAdapter.notifyDataSetChanged();
        }
        selectAllLayout.setOnClickListener(new HistorySelectClickListener(this, 0));
        deleteText.setOnClickListener(new HistorySelectClickListener(this, 1));
        refreshLayout.setOnRefreshListener(new VodHistoryListener(this));
        historyAdapter.setOnItemClickListener(new ItemClickListener(this, 15));
        historyAdapter.setOnLoadMoreListener(new VodHistoryListener(this), recyclerView);

        // 设置 viewModel
        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // loadHistory runs on the calling thread, so the page's rows are set on the adapter before
        // initView returns.
        loadHistory();
    }

    public final void loadHistory() {
        // 设置分页
        VodRecordDao recordDao = AppDataBase.getInstance().vodRecordDao();
        // Counts every row in vodRecord before any filtering, so totalPages can include records
        // that are later dropped from the shown list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from vodRecord", 0);
        // recordDao.first is cast to the Room database implementation so this count query can run
        // directly on it.
        RoomDatabase database = (AppDataBase_Impl) recordDao.first;
        // Room throws here if the call happens inside a suspending transaction, instead of
        // blocking in it.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        int count;
        try {
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
        // Example: 25 records with a pageSize of 10 gives ceil(2.5) = 3 pages, and 0 records gives
        // 0 pages.
        totalPages = (int) Math.ceil(count / (double) pageSize);
        ArrayList arrayList = DownloadManager.queryRecords(page, pageSize);
        if (!arrayList.isEmpty()) {
            // Walking from the end means a removal never shifts the indexes still to be visited.
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                VodInfo vodInfo = (VodInfo) arrayList.get(i);
                if (vodInfo != null) {
                    // Items with tid "6" get no last-watched note and are removed when c_2.j() is
                    // true. Every other item gets a note of "上次看到" (last watched) plus its
                    // playNote.
                    if (TextUtils.equals("6", vodInfo.tid)) {
                        if (c_2.j()) {
                            arrayList.remove(vodInfo);
                        }
                    } else {
                        vodInfo.note = "上次看到" + vodInfo.playNote;
                    }
                }
            }
        }
        if (historyAdapter != null) {
            // Load-more is turned back on here after VodHistoryListener turned it off before
            // asking for the next page.
            historyAdapter.setEnableLoadMore(true);
            // Page 1, as on refresh, replaces the rows; later pages append to them.
            if (page == 1) {
                historyAdapter.setNewData(arrayList);
            } else {
                historyAdapter.addData(arrayList);
            }
        }
    }
}
