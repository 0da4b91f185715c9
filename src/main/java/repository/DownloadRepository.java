/*
 * A lazily created singleton. It copies a DownloadTask's working fields into its table-facing
 * fields, then hands the same task object to a TaskDispatcher bound to DownloadDbHelper. The copy
 * comes before updateVideoDownloadInfo so the task it receives already carries the mirrored
 * values.
 */
package repository;

import app.video.DownloadTask;
import app.video.download.TaskDispatcher;

import com.priletec.shiguang.base.App;

import db.DownloadDbHelper;

/**
 * Saves the state of download tasks into the engine's video_download_info table.
 */
public final class DownloadRepository {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile DownloadRepository instance;

    /** A dispatcher whose target is the table's helper; it does the insert or update. */
    private final TaskDispatcher store;

    private DownloadRepository() {
        store = new TaskDispatcher(new DownloadDbHelper(App.context), 5);
    }

    public static DownloadRepository getInstance() {
        if (instance == null) {
            synchronized (DownloadRepository.class) {
                if (instance == null) {
                    instance = new DownloadRepository();
                }
            }
        }
        return instance;
    }

    /** Writes the task's current state as its row. */
    public void update(DownloadTask task) {
        task.videoUrl = task.url;
        task.videoTitle = task.title;
        task.taskState = task.state;
        task.videoType = task.type;
        task.cachedLength = task.downloadSize;
        task.totalLength = task.totalSize;
        task.videoDownloadId = task.id;
        task.videoDownloadVodId = task.vodId;
        task.videoDownloadName = task.name;
        task.videoDownloadPlayFlag = task.playFlag;
        task.videoDownloadPlayNote = task.playNote;
        task.videoDownloadPicUrl = task.picUrl;
        // picUrl fills both the pic-URL field and coverUrl.
        task.coverUrl = task.picUrl;
        store.updateVideoDownloadInfo(task);
    }
}
