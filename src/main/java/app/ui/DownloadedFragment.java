/*
 * Lists finished downloads. initView builds the list, reads the stored DownloadRecords through
 * DownloadManager, turns each one that has a file path into a DownloadTask and hands the items
 * list to DownloadAdapter. The fragment registers with EventBus in initView and unregisters in
 * onDestroy. Between those calls, each "msg_type_download_success" event re-reads the records and
 * inserts new ones at the top. setEditMode shows the bottom bar, whose select-all and delete
 * controls DownloadedActionListener handles, and switches the adapter's check mode.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.data.DownloadManager;
import app.media.DownloadRecord;
import app.video.DownloadTask;
import event.MessageEvent;
import app.dispatch.RefreshListener;
import app.vod.list.DownloadAdapter;

import cc.vod.film.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载-下载完成的视频
 */
public class DownloadedFragment extends BaseFragment {

    public RecyclerView downloadList;

    public DownloadAdapter downloadAdapter;

    //下载完成的数据
    public final ArrayList<DownloadTask> items = new ArrayList<>();
    /**
     * The constructor may set this before any view exists; setEditMode applies it once initView
     * has created the bottom bar and the adapter.
     */
    public boolean editMode;

    public boolean allSelected;
    public RelativeLayout bottomLayout;
    public RelativeLayout selectAllLayout;
    public ImageView selectAllIcon;
    public TextView deleteButton;

    public DownloadedFragment() {
    }

    /**
     * Opens the list already in edit mode; the flag only takes effect when initView calls
     * setEditMode.
     */
    public DownloadedFragment(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_downloaded;
    }

    @Override
    public final void initView() {
        // Registration comes first so refresh events can reach this fragment; onDestroy
        // unregisters it, giving each registration a single matching removal.
        EventBus.getDefault().register(this);
        downloadList = (RecyclerView) findView(R.id.rv_downloaded_list);
        bottomLayout = (RelativeLayout) findView(R.id.layout_bottom);
        selectAllLayout = (RelativeLayout) findView(R.id.layout_select_all);
        selectAllIcon = (ImageView) findView(R.id.iv_select_all);
        deleteButton = (TextView) findView(R.id.tv_del);
        View loadEmptyView = LayoutInflater.from(context).inflate(R.layout.layout_common_no_data, null);

        downloadAdapter = new DownloadAdapter(0);
        downloadList.setAdapter(downloadAdapter);
        downloadList.setLayoutManager(new LinearLayoutManager(context));
        downloadList.setNestedScrollingEnabled(false);
        downloadAdapter.setEmptyView(loadEmptyView);

        // Re-applying editMode here makes a value passed to the constructor visible, because
        // bottomLayout and downloadAdapter were still null when it was stored.
        setEditMode(editMode);
        downloadAdapter.setOnItemClickListener(new RefreshListener(this, 27));

        selectAllLayout.setOnClickListener(new DownloadedActionListener(this, 0));
        deleteButton.setOnClickListener(new DownloadedActionListener(this, 1));

        ArrayList<DownloadRecord> downloaded = DownloadManager.queryAll();
        // When the extra check on this line passes, records whose vodTypeId is "6" are removed
        // before display; refresh does not apply this filter.
        if (!downloaded.isEmpty() && com.bumptech.glide.c_2.j()) {
            // 移除类型为 6 的记录
            for (int i = downloaded.size() - 1; i >= 0; i--) {
                DownloadRecord record = downloaded.get(i);
                if (record != null && TextUtils.equals("6", record.vodTypeId)) {
                    // remove(Object) deletes the first equal element, and walking backwards keeps
                    // the indexes of unvisited records valid.
                    downloaded.remove(record);
                }
            }
        }
        final ArrayList<DownloadTask> temp = new ArrayList<>();
        // A record becomes a task only if no task in items already has its id and its filePath is
        // non-empty. For example, records with ids 4, 4 and 7, where 7 has no path, yield one task
        // with id 4.
        for (int i = 0; i < downloaded.size(); i++) {
            DownloadRecord record = downloaded.get(i);
            int vodId = record.getId();
            boolean exists = false;
            for (DownloadTask item : items) {
                if (vodId == item.id) {
                    exists = true;
                    break;
                }
            }
            if (!exists && !TextUtils.isEmpty(record.filePath)) {
                // The task copies the record's fields: name and vodName both take record.name,
                // episodeName and playNote both take playNote, and downloadTime and updateTime
                // both take updateTime.
                DownloadTask task = new DownloadTask(record.playUrl, record.playNote, record.playFlag);
                task.id = record.getId();
                task.vodId = record.vodId;
                task.updateTime = record.updateTime;
                task.name = record.name;
                task.vodName = record.name;
                task.episodeName = record.playNote;
                task.downloadTime = record.updateTime;
                task.filePath = record.filePath;
                task.playFlag = record.playFlag;
                task.playUrl = record.playUrl;
                task.playNote = record.playNote;
                task.picUrl = record.picUrl;

                items.add(task);
            }
        }
        downloadAdapter.setNewData(items);
    }

    /**
     * Shows or hides the bottom bar and sets the adapter's editing flag. Both views are
     * null-checked, so a call made before initView only stores the flag.
     */
    public final void setEditMode(boolean editing) {
        this.editMode = editing;
        if (bottomLayout != null) {
            if (editing) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        if (downloadAdapter != null) {
            downloadAdapter.editing = editing;
            downloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新当前Fragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        if (event.type.equals("msg_type_download_success")) {
            final ArrayList<DownloadRecord> datas = DownloadManager.queryAll();
            final ArrayList<DownloadTask> temp = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DownloadRecord record = datas.get(i);
                // This applies the same id and file-path rules as initView, but without the
                // vodTypeId "6" filter.
                int vodId = record.getId();
                boolean find = false;
                for (DownloadTask item : items) {
                    if (vodId == item.id) {
                        find = true;
                        break;
                    }
                }
                if (!find && !TextUtils.isEmpty(record.filePath)) {
                    DownloadTask task = new DownloadTask(record.playUrl, record.playNote, record.playFlag);
                    task.id = record.getId();
                    task.vodId = record.vodId;
                    task.updateTime = record.updateTime;
                    task.name = record.name;
                    task.vodName = record.name;
                    task.episodeName = record.playNote;
                    task.downloadTime = record.updateTime;
                    task.filePath = record.filePath;
                    task.playFlag = record.playFlag;
                    task.playUrl = record.playUrl;
                    task.playNote = record.playNote;
                    task.picUrl = record.picUrl;

                    if (downloadAdapter != null) {
                        // Each new task goes in at position 0, so of two new records A and B in
                        // query order, B ends up above A; notifyItemInserted redraws only the
                        // added row.
                        downloadAdapter.data.add(0, task);
                        downloadAdapter.notifyItemInserted(0);
                        downloadAdapter.onDataSizeChanged(1);
                    }
                }
            }
        }
    }
}
