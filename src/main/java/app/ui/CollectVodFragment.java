/*
 * Shows the locally stored short-video favourites as a three-column grid, read page by page from
 * the shortCollect Room table. initView binds the views, builds the adapter and listeners, creates
 * the MainViewModel and then calls loadFavorites for the first page. loadFavorites counts all rows
 * to set pageCount, reads one page ordered by newest updateTime, converts each ShortCollect row
 * into a ShortVodListBean.ShortVod and either replaces or extends the adapter data depending on
 * pageIndex. The listener objects receive this fragment and share its public fields, such as
 * pageIndex, isEditMode and adapter.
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

import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.data.AppDataBase_Impl;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseItemAdapter;
import app.base.BaseFragment;
import app.callback.MainViewModel;
import app.data.ShortCollect;
import app.media.BannerClickListener;
import com.priletec.shiguang.data.AppDataBase;
import studio.ItemClickListener;
import app.vod.list.FavShortVodAdapter;

/**
 * 本地收藏视频
 */
public class CollectVodFragment extends BaseFragment implements View.OnClickListener {
    public RecyclerView recyclerView;
    public RelativeLayout bottomLayout, selectAllLayout;
    public ImageView selectAllIcon;
    public TextView deleteText;
    public SmartRefreshLayout refreshLayout;

    public FavShortVodAdapter adapter;

    /**
     * One-based page number. loadFavorites turns it into an OFFSET and decides between replacing
     * and appending the adapter data.
     */
    public int pageIndex = 1;
    public final int pageSize = 10;
    public boolean isBusy;
    /**
     * Total page count, recalculated from the row count on every loadFavorites call.
     */
    public int pageCount = 0;

    public MainViewModel viewModel;
    public boolean isEditMode;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_vod_collect_video;
    }

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        recyclerView = (RecyclerView) findView(R.id.rv_vod_fav_list);
        bottomLayout = (RelativeLayout) findView(R.id.layout_bottom);
        selectAllLayout = (RelativeLayout) findView(R.id.layout_select_all);
        selectAllIcon = (ImageView) findView(R.id.iv_select_all);
        deleteText = (TextView) findView(R.id.tv_del);
        LayoutInflater.from(context)
                .inflate(R.layout.layout_common_no_data, null);

        adapter = new FavShortVodAdapter();
        recyclerView.setAdapter(adapter);
        // The second argument sets three columns per row in the grid.
        V7GridLayoutManager layoutManager = new V7GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        isEditMode = isEditMode;
        if (bottomLayout != null) {
            // Edit mode shows the bottom bar with the select-all and delete controls and turns on
            // check mode in the adapter, so both stay in step with one flag.
            if (isEditMode) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }

        if (adapter != null) {
            adapter.checkMode = isEditMode;
            adapter.notifyDataSetChanged();
        }


        refreshLayout.setOnRefreshListener(new DlnaPlayerEventHandler(this, 4));

        selectAllLayout.setOnClickListener(
                new SelectAllClickListener3(this));

        deleteText.setOnClickListener(new DeleteSelectedListener(this));

        adapter.setOnLoadMoreListener(
                new ItemClickListener(this, 11), recyclerView);
        adapter.setOnItemClickListener(
                new ShortVodClickListener(this));

        // The ViewModel and its observer are set up only once, so calling initView again does not
        // register a second observer on favDeleteLiveData.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.favDeleteLiveData.observe(this, new CheckedVodDeleteObserver(this));
        }
        // Loads whichever page pageIndex points to. On first entry it is still 1, so the adapter
        // data is replaced.
        loadFavorites();
    }

    @Override
    public final void initData() {

    }

    /**
     * Runs both queries one after the other on the calling thread with no background work. The
     * count query sets pageCount, and the list query fetches the current page.
     */
    public final void loadFavorites() {

        BannerClickListener countDao = AppDataBase.getInstance().getShortCollectDao();
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("select count(*) from shortCollect", 0);
        RoomDatabase countDb = (AppDataBase_Impl) countDao.first;
        // Room check that no suspending transaction is open on this database before the blocking
        // query runs.
        countDb.assertNotSuspendingTransaction();
        Cursor countCursor = DBUtil.query(countDb, countQuery, false, null);
        int total;
        // An empty result set gives a total of 0, so pageCount also becomes 0.
        try {
            total = countCursor.moveToFirst() ? countCursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the pooled query released in finally, so an exception while
            // reading still returns both.
            countCursor.close();
            countQuery.release();
        }
        // Rounds up so a partial last page still counts. For example, 23 rows with pageSize 10
        // gives ceil(2.3) = 3 pages, and 20 rows gives exactly 2.
        pageCount = (int) Math.ceil((double) total / pageSize);

        int page = pageIndex;
        List<ShortVodListBean.ShortVod> newList = new ArrayList<>();

        BannerClickListener listDao = AppDataBase.getInstance().getShortCollectDao();
        RoomSQLiteQuery listQuery = RoomSQLiteQuery.acquire(
                "select * from shortCollect order by updateTime desc LIMIT ? OFFSET ?", 2);
        listQuery.bindLong(1, pageSize);
        // Skips every row on the earlier pages. Page 1 gives OFFSET 0, and page 3 gives OFFSET 20,
        // which returns rows 21 to 30 in newest-first order.
        listQuery.bindLong(2, (page - 1) * pageSize);
        RoomDatabase listDb = (AppDataBase_Impl) listDao.first;
        listDb.assertNotSuspendingTransaction();
        Cursor listCursor = DBUtil.query(listDb, listQuery, false, null);
        List<ShortCollect> favoriteList;
        try {
            // getColumnIndexOrThrow throws if a column is missing from the table, so every mapped
            // column must exist in shortCollect.
            int idIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "id");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "updateTime");
            int shortIdIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "shortId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "name");
            int picIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "pic");
            int playUrlIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "playUrl");
            int shortPlayerIndex = CursorUtil.getColumnIndexOrThrow(listCursor, "shortPlayer");
            favoriteList = new ArrayList<>(listCursor.getCount());
            while (listCursor.moveToNext()) {
                ShortCollect entity = new ShortCollect();
                entity.setId(listCursor.getInt(idIndex));
                entity.updateTime = listCursor.getLong(updateTimeIndex);
                // A SQL NULL in a text column becomes a null field rather than an empty string.
                // The same rule holds for name, pic, playUrl and shortPlayer.
                if (listCursor.isNull(shortIdIndex)) {
                    entity.shortId = null;
                } else {
                    entity.shortId = listCursor.getString(shortIdIndex);
                }
                if (listCursor.isNull(nameIndex)) {
                    entity.name = null;
                } else {
                    entity.name = listCursor.getString(nameIndex);
                }
                if (listCursor.isNull(picIndex)) {
                    entity.pic = null;
                } else {
                    entity.pic = listCursor.getString(picIndex);
                }
                if (listCursor.isNull(playUrlIndex)) {
                    entity.playUrl = null;
                } else {
                    entity.playUrl = listCursor.getString(playUrlIndex);
                }
                if (listCursor.isNull(shortPlayerIndex)) {
                    entity.shortPlayer = null;
                } else {
                    entity.shortPlayer = listCursor.getString(shortPlayerIndex);
                }
                favoriteList.add(entity);
            }
        } finally {
            listCursor.close();
            listQuery.release();
        }

        if (!favoriteList.isEmpty()) {
            for (ShortCollect item : favoriteList) {
                if (item == null) continue;

                // Copies the stored favourite into the bean type the adapter shows. updateTime is
                // carried over as the item's time.
                ShortVodListBean.ShortVod vod = new ShortVodListBean.ShortVod();
                vod.setShortId(item.shortId);
                vod.setShortTitle(item.name);
                vod.setShortPic(item.pic);
                vod.setShortPlayUrl(item.playUrl);
                vod.setShortPlayer(item.shortPlayer);
                vod.time = item.updateTime;
                newList.add(vod);
            }
        }

        BaseItemAdapter baseQuickAdapter = adapter;
        if (baseQuickAdapter != null) {
            // Load more is switched on after every page, including the last one.
            baseQuickAdapter.setLoadMoreEnabled(true);

            // The first page replaces the list, for example after a refresh. Any later page is
            // appended to the end of the rows already shown.
            if (pageIndex == 1) {
                adapter.setNewData(newList);
            } else {
                adapter.addData(newList);
            }
        }

    }

    @Override
    public final void onClick(View v) {
        com.bumptech.glide.d_2.e(v);
        v.getId();

    }
}
