/*
 * Queues downloads for the episodes the user ticked. For each video flagged downloadSelected, it
 * builds a VodInfo from the owner's current vod and play source. It inserts a DownloadRecord
 * unless one already matches, and skips videos that were already recorded. It then reads the
 * stored record back and hands Downloader a DownloadTask copied from it. The toast appears once
 * after the loop.
 */
package app.ui;

import android.view.View;

import com.priletec.shiguang.bean.Video;
import com.priletec.shiguang.bean.VodInfo;

import app.data.DownloadManager;
import app.media.DownloadRecord;
import com.priletec.shiguang.data.AppDataBase;
import app.video.DownloadTask;
import app.downloader.Downloader;
import app.util.ToastUtils;
import app.vod.list.CupItemAdapter;

import java.util.List;

public final class DownloadClickListener implements View.OnClickListener {
    public final ActivityNavigator owner;
    public final CupItemAdapter adapter;

    public DownloadClickListener(ActivityNavigator owner, CupItemAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        for (Video video : (List<Video>) adapter.data) {
            if (video.downloadSelected) {
                // filePath starts empty, so a new record and its task begin with an empty path.
                VodInfo vodInfo = new VodInfo();
                vodInfo.id = owner.vodInfo.getVodId();
                vodInfo.name = owner.vodInfo.getVodName();
                vodInfo.playFlag = owner.currentPlayUrl.getKey();
                vodInfo.playNote = video.getName();
                vodInfo.playUrl = video.getUrl();
                vodInfo.pic = owner.vodInfo.getVodPic();
                vodInfo.filePath = "";
                // The lookup is by the VodInfo just built, so a video that already has a record is
                // neither re-inserted nor re-queued.
                if (DownloadManager.findRecord(vodInfo) != null) {
                    // 已有下载记录则跳过
                    continue;
                } else if (DownloadManager.findRecord(vodInfo) == null) {
                    DownloadRecord DownloadRecord = new DownloadRecord();
                    DownloadRecord.vodId = vodInfo.id;
                    DownloadRecord.vodTypeId = vodInfo.tid;
                    DownloadRecord.updateTime = System.currentTimeMillis();
                    DownloadRecord.playUrl = vodInfo.playUrl;
                    DownloadRecord.picUrl = vodInfo.pic;
                    DownloadRecord.filePath = vodInfo.filePath;
                    DownloadRecord.name = vodInfo.name;
                    DownloadRecord.playFlag = vodInfo.playFlag;
                    DownloadRecord.playNote = vodInfo.playNote;
                    AppDataBase.getInstance().downloadRecordDao().insertRecord(DownloadRecord);
                }
                // Reading the record back after the insert is what supplies the database id copied
                // into task.id below.
                DownloadRecord r = DownloadManager.findRecord(vodInfo);
                // The second argument joins name and episode with a space, for example "Show Ep1".
                // The third joins vodId and playFlag the same way, for example "42 m3u8".
                DownloadTask task = new DownloadTask(r.playUrl, r.name + " " + r.playNote, r.vodId + " " + r.playFlag);
                task.id = r.getId();
                task.updateTime = r.updateTime;
                task.vodId = r.vodId;
                task.vodName = r.name;
                task.episodeName = r.playNote;
                task.filePath = r.filePath;
                task.playFlag = r.playFlag;
                task.playUrl = r.playUrl;
                task.playNote = r.playNote;
                task.picUrl = r.picUrl;
                Downloader.getInstance().add(task);
                com.bumptech.glide.c_2.n("5", "1");
            }
        }

        // Shown even when no video was selected or every selected one was skipped.
        ToastUtils.show("已加入下载列表");
    }
}
