package engine;

import app.video.DownloadTask;

/**
 * Receives the state of download tasks from the download engine, on the main thread. Both methods
 * do nothing here; a screen overrides the ones it needs.
 */
public class DownloadItemListener {

    /** The task was queued, started, advanced, paused or failed; its state says which. */
    public void onProgress(DownloadTask task) {
    }

    /** The task finished: every segment and the local playlist (filePath) are saved. */
    public void onSuccess(DownloadTask task) {
    }
}
