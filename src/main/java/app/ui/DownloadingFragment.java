/*
 * Lists download tasks built from stored download records. initViews drops records of type "6"
 * when c_2.j() returns true and turns each record with an empty filePath into a DownloadTask for
 * the adapter. It then registers downloadListener with the DownloadEngine singleton, posts message
 * 100 to the engine's handler and installs reloadTask as the engine's refresh callback. Edit mode
 * shows the bottom bar and sets the adapter's editing flag; select-all and delete taps go to
 * DownloadActionClickListener. Updates reach the list through notifyDownloadUpdate on the UI
 * thread, and onDestroy unregisters the listener.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.callback.MainViewModel;
import app.dispatch.RefreshListener;
import app.data.DownloadManager;
import app.media.DownloadRecord;
import app.video.DownloadTask;
import app.download.engine.DownloadEngine;
import studio.ItemClickListener;
import app.vod.list.DownloadAdapter;

public class DownloadingFragment extends BaseFragment {

    public RecyclerView rvDownloading;

    //底边栏
    public RelativeLayout layoutBottom;
    public RelativeLayout layoutSelectAll;
    public ImageView ivSelectAll;
    public TextView tvDelete;

    public DownloadAdapter adapter;

    public MainViewModel viewModel;

    // 当前是否处于编辑状态
    public boolean editMode = false;
    public boolean allSelected;

    public boolean paused;
    // 赋给第一个下载任务的状态
    public boolean downloading;
    //下载管理数据对象
    public final ArrayList<DownloadTask> downloadList = new ArrayList<>();

    public long lastClickTime;

    //下载状态监听
    public final DownloadHistoryHolder downloadListener = new DownloadHistoryHolder(this);

    /**
     * The no-argument constructor leaves both flags false.
     */
    public DownloadingFragment() {
    }

    /** downloading: the list was opened right after a download was added; editMode: managing. */
    public DownloadingFragment(boolean downloading, boolean editMode) {
        // downloading is copied onto the first built task only; editMode is applied once views
        // exist.
        this.downloading = downloading;
        this.editMode = editMode;
    }


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_cup_downloading;
    }

    @Override
    public final void initViews() {
        rvDownloading = (RecyclerView) findView(R.id.rv_downloading_list);

        layoutBottom = (RelativeLayout) findView(R.id.layout_bottom);
        layoutSelectAll = (RelativeLayout) findView(R.id.layout_select_all);
        ivSelectAll = (ImageView) findView(R.id.iv_select_all);
        tvDelete = (TextView) findView(R.id.tv_del);

        // Inflated with no parent; the adapter shows it whenever the list is empty.
        View dataEmpty = LayoutInflater.from(context).inflate(R.layout.layout_common_no_data, null);

        adapter = new DownloadAdapter(1);
        rvDownloading.setAdapter(adapter);
        rvDownloading.setLayoutManager(new LinearLayoutManager(context));
        rvDownloading.setNestedScrollingEnabled(false);
        adapter.setEmptyView(dataEmpty);


        // Applied after the adapter exists, so a mode passed to the constructor reaches both the
        // bottom bar and the adapter.
        setEditMode(editMode);
        adapter.setOnItemClickListener(new ItemClickListener(this, 4));
        layoutSelectAll.setOnClickListener(new DownloadActionClickListener(this, 0));
        tvDelete.setOnClickListener(new DownloadActionClickListener(this, 1));


        // The view model is created once, scoped to this fragment.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        }

        ArrayList<DownloadRecord> arrList = DownloadManager.getDownloadRecords();
        // The walk runs from the end so each removal leaves unvisited lower indices in place; null
        // entries are kept and only vodTypeId "6" is dropped.
        if (!arrList.isEmpty() && com.bumptech.glide.c_2.j()) {

            //排除其他类型视频
            for (int i = arrList.size() - 1; i >= 0; i--) {
                DownloadRecord list = arrList.get(i);
                if (list != null) {

                    if (TextUtils.equals("6", list.vodTypeId)) {
                        arrList.remove(list);
                    }
                }
            }
        }
        ArrayList<DownloadRecord> vodList = new ArrayList<>();
        for (int i = 0; i < arrList.size(); i++) {
            DownloadRecord record = arrList.get(i);
            // Only records with an empty filePath become tasks; the label and key arguments join
            // fields with a space, e.g. name "A" and playNote "E1" give "A E1".
            if (TextUtils.isEmpty(record.filePath)) {
                DownloadTask down = new DownloadTask(record.playUrl, record.name + " " + record.playNote, record.vodId + " " + record.playFlag);
                down.id = record.getId();
                down.updateTime = record.updateTime;
                down.vodId = record.vodId;
                down.name = record.name;
                down.vodName = record.name;
                down.episodeName = record.playNote;
                down.filePath = record.filePath;
                down.playFlag = record.playFlag;
                down.playUrl = record.playUrl;
                down.playNote = record.playNote;
                // i counts records rather than tasks, so the flag is set only when the very first
                // record has an empty filePath.
                if (i == 0) {
                    down.downloading = downloading;
                }
                down.picUrl = record.picUrl;
                downloadList.add(down);
            }

        }

        // The adapter receives downloadList after it has been filled.
        adapter.setList(downloadList);

        DownloadEngine engine = DownloadEngine.getInstance();
        // The listener is in the engine's list before message 100 is handled.
        engine.listeners.add(downloadListener);
        engine.handler.obtainMessage(100).sendToTarget();

        // The engine holds a single refreshCallback, so this assignment replaces any callback set
        // earlier.
        DownloadEngine.getInstance().refreshCallback = reloadTask;
    }

    /**
     * A field initializer, so reloadTask exists before initViews hands it to the engine.
     */
    public final RefreshListener reloadTask = new RefreshListener(this, 28);


    /**
     * 设置编辑状态
     *
     * @param editMode 是否编辑
     */
    public final void setEditMode(boolean editMode) {
        // The null checks allow calls before initViews; the stored flag is applied there later.
        this.editMode = editMode;

        if (layoutBottom != null) {
            if (editMode) {
                layoutBottom.setVisibility(View.VISIBLE);
            } else {
                layoutBottom.setVisibility(View.GONE);
            }
        }
        if (adapter != null) {
            adapter.editing = editMode;
            // A full rebind so every row picks up the new editing state.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initViews so the engine stops calling into this destroyed
        // fragment.
        DownloadEngine.getInstance().listeners.remove(downloadListener);
    }


    /**
     * 在主线程更新下载管理页面
     */
    public static void notifyDownloadUpdate(DownloadingFragment fragment, DownloadTask obj) {
        // Skipped when the fragment is detached and getActivity() is null; otherwise
        // UpdateVodRunnable with mode 1 runs on the UI thread.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new UpdateVodRunnable(fragment, obj, 1));
        }
    }

}
