/*
 * Shows the short-video watch history as a three-column grid, reading pages directly from the
 * shortRecord table through Room's low-level query helpers. initViews binds the views and applies
 * the edit-mode flag to the bottom bar and the adapter. It then wires refresh, select-all, delete,
 * load-more and item-tap listeners, creates the view model and loads a page. loadHistory counts
 * the rows to set pageCount, reads the page named by page with the newest first, maps each row to
 * a ShortVod, and then replaces or appends the adapter data.
 */
package app.ui;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import cc.vod.film.R;

import studio.ItemClickListener;
import app.base.BaseFragment;
import app.callback.MainViewModel;
import app.media.HistoryDao;
import app.dao.VodHistoryRecord;
import com.priletec.shiguang.data.AppDataBase;
import app.vod.list.FavShortVodAdapter;

import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.data.AppDataBase_Impl;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频 —— 历史记录
 */
public class ShortHistoryFragment extends BaseFragment  {

    /** 当前页视图 */
    public SmartRefreshLayout smartRefresh;
    public RecyclerView rvHistoryList;
    public RelativeLayout layoutBottom;
    public RelativeLayout layoutSelectAll;
    public ImageView ivSelectAll;
    public TextView tvDelete;
    /** ------------- 当前页用到的变量 start ------------- */
    /** 列表适配器 */
    public FavShortVodAdapter adapter;
    /** 编辑模式开关*/
    public boolean selectMode;
    public MainViewModel viewModel;
    /** 当前页码 */
    public int page = 1;
    /** 每页显示长度 */
    public final int pageSize = 10;
    /** 总页数 */
    public int pageCount = 0;
    /** ------------- 当前页用到的变量 end ------------- */
    public boolean isLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cup_vod_history_short;
    }

    @Override
    public void initViews() {
        smartRefresh = findView(R.id.smartRefresh);
        rvHistoryList = findView(R.id.rv_vod_history_list);
        layoutBottom = findView(R.id.layout_bottom);
        layoutSelectAll = findView(R.id.layout_select_all);
        ivSelectAll = findView(R.id.iv_select_all);
        tvDelete = findView(R.id.tv_del);
        LayoutInflater.from(context).inflate(R.layout.layout_common_no_data, null);
        adapter = new FavShortVodAdapter();
        rvHistoryList.setAdapter(adapter);
        // Three items per grid row.
        V7GridLayoutManager manager = new V7GridLayoutManager(context, 3);
        rvHistoryList.setLayoutManager(manager);
        rvHistoryList.setNestedScrollingEnabled(false);
        /** 设置编辑模式 */
        if (layoutBottom != null) {
            // The bottom bar holding select-all and delete is visible only when selectMode is set
            // at the time initViews runs.
            if (selectMode) {
                layoutBottom.setVisibility(View.VISIBLE);
            } else {
                layoutBottom.setVisibility(View.GONE);
            }
        }
        if (adapter != null) {
            // The adapter gets the same flag, so its rows follow the same mode as the bar.
            adapter.checkMode = selectMode;
            adapter.notifyDataSetChanged();
        }
        /** 下拉 */
        smartRefresh.setOnRefreshListener(new DlnaPlayerEventHandler(this, 7));
        /** 全选 */
        layoutSelectAll.setOnClickListener(new ShortSelectAllClickListener(this));
        /** 删除 */
        tvDelete.setOnClickListener(new ShortDeleteClickListener(this));
        /** 加载更多 */
        adapter.setLoadMore(new ItemClickListener(this, 14), rvHistoryList);
        /** 列表点击回调 */
        adapter.setOnItemClickListener(new ShortVodItemClickListener(this));
        // The view model is created only once; a later initViews reuses it.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(ShortHistoryFragment.this)
                    .get(MainViewModel.class);
        }
        // Loads whatever page the field holds, which is 1 on first creation.
        loadHistory();
    }

    public void loadHistory() {
        /** 总记录数 */
        HistoryDao countDao = AppDataBase.getInstance().historyDao();
        // The count query runs first so that pageCount is set before the page data is shown.
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("select count(*) from shortRecord", 0);
        // Room's query helpers need the RoomDatabase, which is taken from the DAO's first field
        // and cast to AppDataBase_Impl.
        RoomDatabase countDb = (AppDataBase_Impl) countDao.first;
        // This Room check throws when the calling thread is inside a suspending transaction.
        countDb.assertNotSuspendingTransaction();
        Cursor countCursor = DBUtil.query(countDb, countQuery, false, null);
        int rows;
        try {
            // An empty result set counts as 0 rows.
            rows = countCursor.moveToFirst() ? countCursor.getInt(0) : 0;
        } finally {
            // Closing the cursor and releasing the query in finally returns the pooled
            // RoomSQLiteQuery even when reading fails.
            countCursor.close();
            countQuery.release();
        }
        // For example, 23 rows with pageSize 10 gives 2.3, rounded up to 3 pages; 0 rows gives 0.
        pageCount = (int) Math.ceil((double) rows / pageSize);
        List<ShortVodListBean.ShortVod> list = new ArrayList<>();
        /** 按更新时间倒序分页读取 */
        HistoryDao listDao = AppDataBase.getInstance().historyDao();
        RoomSQLiteQuery listQuery = RoomSQLiteQuery.acquire(
                "select * from shortRecord order by updateTime desc LIMIT ? OFFSET ?", 2);
        listQuery.bindLong(1, pageSize);
        // The offset is (page - 1) * pageSize. For example, page 3 skips 20 rows and reads rows 21
        // to 30.
        listQuery.bindLong(2, (page - 1) * pageSize);
        RoomDatabase listDb = (AppDataBase_Impl) listDao.first;
        listDb.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(listDb, listQuery, false, null);
        List<VodHistoryRecord> histories;
        try {
            // Column indexes are resolved once, before the loop; a missing column makes the call
            // throw.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int shortIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int picIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pic");
            int playUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playUrl");
            int shortPlayerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortPlayer");
            histories = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                VodHistoryRecord record = new VodHistoryRecord();
                record.setId(cursor.getInt(idIndex));
                record.updateTime = cursor.getLong(updateTimeIndex);
                // Each nullable text column is checked with isNull, so a stored NULL stays null on
                // the record.
                if (cursor.isNull(shortIdIndex)) {
                    record.shortId = null;
                } else {
                    record.shortId = cursor.getString(shortIdIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    record.name = null;
                } else {
                    record.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(picIndex)) {
                    record.pic = null;
                } else {
                    record.pic = cursor.getString(picIndex);
                }
                if (cursor.isNull(playUrlIndex)) {
                    record.playUrl = null;
                } else {
                    record.playUrl = cursor.getString(playUrlIndex);
                }
                if (cursor.isNull(shortPlayerIndex)) {
                    record.shortPlayer = null;
                } else {
                    record.shortPlayer = cursor.getString(shortPlayerIndex);
                }
                histories.add(record);
            }
        } finally {
            cursor.close();
            listQuery.release();
        }
        if (!histories.isEmpty()) {
            for (VodHistoryRecord his : histories) {
                if (his == null) {
                    continue;
                }
                ShortVodListBean.ShortVod vod = new ShortVodListBean.ShortVod();
                vod.setShortId(his.shortId);
                vod.setShortTitle(his.name);
                vod.setShortPic(his.pic);
                vod.setShortPlayUrl(his.playUrl);
                vod.setShortPlayer(his.shortPlayer);
                // The row's updateTime carries over as the item's time.
                vod.time = his.updateTime;
                list.add(vod);
            }
        }
        /** 列表数据 */
        if (adapter != null) {
            // Ends the adapter's loading state. An empty page still calls setData or addData, with
            // an empty list.
            adapter.finishLoading(true);
            // Reloading page 1 drops rows that are no longer in the table, because setData
            // replaces the data instead of adding to it.
            if (page == 1) {
                adapter.setData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onHidden() {

    }


}
