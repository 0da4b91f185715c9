/*
 * Downloads the segments of an HLS playlist into the task's cache folder and reports each step to
 * the main thread. onPlaylistCached changes fields of the task in place and sends the same task
 * object with every message, so the receiver reads the current values. Each state value goes with
 * a matching message: 2 with MSG_START, 3 with MSG_PROCESSING, 5 with MSG_SUCCESS, 7 with
 * MSG_PAUSE, and 6 or 8 with MSG_ERROR.
 */
package app.video.download2;

import android.os.Handler;

import app.download.engine.DownloadEngine;
import app.video.DownloadTask;

import downloader.DownloadUtils;

import hls.HlsPlaylist;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Saves the segments of a cached playlist and reports the task through the engine's main-thread
 * handler (message what = DownloadEngine.MSG_*, obj = the task). Runs on the engine's worker
 * thread.
 */
public final class DownloadDispatcher {
    public final Handler mainHandler;

    public DownloadDispatcher(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    /**
     * Called when the playlist of task has been written to its folder: fetches
     * each segment not saved yet as 0.ts, 1.ts ..., then writes local.m3u8 over those files and
     * sets it as task.filePath. A pause stops between segments; a failure reports state 6 (8 when
     * the disk is full) with the error code in priority.
     */
    public static void onPlaylistCached(DownloadDispatcher dispatcher, DownloadTask task, HlsPlaylist playlist) {
        // The folder is derived from the task's url, so a later run of the same task finds the
        // segments already saved.
        File dir = new File(DownloadUtils.instance.cacheRoot, DownloadUtils.getFolderName(task.url));
        int total = playlist.segments.size();
        task.totalTs = total;
        task.downloadSize = 0;
        task.state = 2;
        dispatcher.send(DownloadEngine.MSG_START, task);
        long started = System.currentTimeMillis();
        long fetched = 0;
        try {
            for (int i = 0; i < total; i++) {
                // Checked before each segment, so a pause takes effect only after the current
                // segment finishes. Returning here skips writing the local playlist.
                if (task.paused) {
                    task.state = 7;
                    dispatcher.send(DownloadEngine.MSG_PAUSE, task);
                    return;
                }
                File segment = new File(dir, HlsPlaylist.segmentFileName(i));
                // A segment already on disk is not fetched again. Its length still counts in
                // downloadSize but not in fetched, so speed reflects only bytes fetched in this
                // run.
                if (!segment.exists()) {
                    fetched += save(playlist.segments.get(i), segment);
                }
                task.cachedTs = i + 1;
                task.downloadSize += segment.length();
                // Example: with 10 segments, after the third one percent is 30.
                task.percent = 100f * (i + 1) / total;
                // At least 1 ms, so the speed division never divides by zero; speed is in bytes
                // per second.
                long elapsed = Math.max(System.currentTimeMillis() - started, 1);
                task.speed = fetched * 1000f / elapsed;
                task.state = 3;
                dispatcher.send(DownloadEngine.MSG_PROCESSING, task);
            }
            // Reached only when no pause interrupted the loop and every segment file exists.
            File local = playlist.write(dir, "local.m3u8", true);
            task.filePath = local.getAbsolutePath();
            task.totalSize = task.downloadSize;
            task.completed = true;
            task.percent = 100f;
            task.state = 5;
            dispatcher.send(DownloadEngine.MSG_SUCCESS, task);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so the contains checks
            // below cannot throw.
            String message = String.valueOf(e.getMessage());
            // The error code is stored in priority and the exception text in mimeType, which is
            // where the receiver of MSG_ERROR finds them.
            task.priority = DownloadUtils.getErrorCode(e);
            task.mimeType = e.toString();
            task.state = message.contains("ENOSPC") || message.contains("No space left") ? 8 : 6;
            dispatcher.send(DownloadEngine.MSG_ERROR, task);
        }
    }

    /** Saves one segment through a .part file, so a broken fetch leaves no segment behind. */
    private static long save(String url, File target) throws IOException {
        // A .part file left by a broken fetch is overwritten on the next try, because
        // FileOutputStream truncates an existing file.
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = DownloadUtils.openConnection(url, null, false);
        long length = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                length += read;
            }
        } finally {
            // The connection is closed even when reading or writing throws; the exception still
            // reaches the catch in onPlaylistCached.
            DownloadUtils.closeConnection(connection);
        }
        // Only a fully read stream gets this far, so a numbered segment file exists only when
        // complete, and the next run skips it.
        if (!part.renameTo(target)) {
            throw new IOException("Cannot save " + target);
        }
        return length;
    }

    private void send(int what, DownloadTask task) {
        // obtainMessage takes a pooled message, and sendToTarget queues it on the handler's
        // thread.
        mainHandler.obtainMessage(what, task).sendToTarget();
    }
}
