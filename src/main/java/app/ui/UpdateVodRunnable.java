/*
 * Applies one update to the downloading list of DownloadingFragment, chosen by mode. Mode 0
 * handles a finished download: each listed task whose key matches is removed from the adapter and
 * from DownloadManager. A DownloadRecord is built from it and inserted through the database DAO, a
 * success message goes out on the event bus, and the host activity refreshes its tab titles. Any
 * other mode replaces each matching entry with the given task and refreshes that row.
 */
package app.ui;

import android.text.TextUtils;

import com.priletec.shiguang.ui.activity.CupVodDownloadHistoryActivity;

import app.vod.list.DownloadAdapter;
import app.data.DownloadManager;
import app.media.DownloadRecord;
import com.priletec.shiguang.data.AppDataBase;
import app.video.DownloadTask;
import event.MessageEvent;

import java.util.List;

public final class UpdateVodRunnable implements Runnable {
    public final DownloadingFragment fragment;
    /**
     * Task whose key picks the matching list entries, and whose data replaces or completes them.
     */
    public final DownloadTask item;

    public UpdateVodRunnable(DownloadingFragment fragment, DownloadTask task, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.item = task;
    }

    /**
     * 0 completes and removes a download; any other value updates its row in place.
     */
    public final int mode;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                DownloadingFragment downloadingFragment = this.fragment;
                List<DownloadTask> list = downloadingFragment.adapter.items;
                for (int i = 0; i < list.size(); i++) {
                    DownloadTask task = list.get(i);
                    if (TextUtils.equals(task.key, this.item.key)) {
                        downloadingFragment.adapter.removeAt(i);
                        DownloadManager.delete(task.id);
                        DownloadRecord downloadRecord = new DownloadRecord();
                        downloadRecord.vodId = task.vodId;
                        // updateTime is the current wall-clock time in milliseconds.
                        downloadRecord.updateTime = System.currentTimeMillis();
                        downloadRecord.playUrl = task.playUrl;
                        // The file path comes from the given task, while every other field comes
                        // from the listed one.
                        downloadRecord.filePath = this.item.filePath;
                        downloadRecord.name = task.name;
                        downloadRecord.playFlag = task.playFlag;
                        downloadRecord.playNote = task.playNote;
                        downloadRecord.picUrl = task.picUrl;
                        AppDataBase.getInstance().downloadRecordDao().insertRecord(downloadRecord);
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.type = "msg_type_download_success";
                        org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                        // The host is cast to the download history activity only while the
                        // fragment is attached.
                        if (downloadingFragment.getActivity() != null) {
                            ((CupVodDownloadHistoryActivity) downloadingFragment.getActivity()).refreshTabTitles();
                        }
                    }
                }
                return;
            default:
                DownloadingFragment downloadingFragment2 = this.fragment;
                List<DownloadTask> list2 = downloadingFragment2.adapter.items;
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    if (TextUtils.equals(list2.get(i2).key, this.item.key)) {
                        DownloadAdapter downloadAdapter = downloadingFragment2.adapter;
                        // The list entry is swapped for the given object, and only that row is
                        // redrawn.
                        downloadAdapter.items.set(i2, this.item);
                        downloadAdapter.notifyItemChanged(i2);
                    }
                }
                return;
        }
    }
}
