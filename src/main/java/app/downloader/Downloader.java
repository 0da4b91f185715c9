/*
 * A single shared instance whose add goes straight to the engine's start, so an episode that is
 * already queued, running or done is not started twice.
 */
package app.downloader;

import app.download.engine.DownloadEngine;
import app.video.DownloadTask;

/**
 * The queue the detail page adds chosen episodes to; each is started at once by the download
 * engine.
 */
public final class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public void add(DownloadTask task) {
        DownloadEngine.getInstance().start(task);
    }
}
