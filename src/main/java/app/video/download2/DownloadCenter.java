/*
 * Hands a download task to the engine's start method. Callers reach the single shared instance
 * through getInstance().
 */
package app.video.download2;

import app.download.engine.DownloadEngine;
import app.video.DownloadTask;

/**
 * Takes a failed download back into the download engine when the user asks to try again.
 */
public final class DownloadCenter {
    private static final DownloadCenter INSTANCE = new DownloadCenter();

    public static DownloadCenter getInstance() {
        return INSTANCE;
    }

    public void enqueue(DownloadTask task) {
        DownloadEngine.getInstance().start(task);
    }
}
