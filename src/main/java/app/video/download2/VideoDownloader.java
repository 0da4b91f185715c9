/*
 * Holds one lazily created shared instance that answers several unrelated callback interfaces,
 * several of them only by logging or doing nothing. It also offers two static download helpers.
 * getContentLength reads a response's content-length and retries once against the task's backup
 * path with a "Range: bytes=0-" header when that header is missing. cacheM3u8Playlist parses an
 * HLS playlist from a task's URL and writes a VOD playlist into a cache folder, reporting it
 * through DownloadDispatcher.onPlaylistCached; a live playlist or any exception instead marks the
 * host's task as failed and posts message 7 to the dispatcher's main handler.
 */
package app.video.download2;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.util.ToastUtils;

import app.imagecodec.Key;

import app.media.HistoryDao;

import app.video.DownloadTask;

import common.ResultCallback;

import com.umeng.message.api.UPushRegisterCallback;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

import hls.HlsPlaylist;

import downloader.DownloadUtils;

import mediadecode.ByteBufferDataSource;
import mediadecode.RetrieverInitializer;


import host.VideoPlayerHost;

import push.PushManager;
import push.PushManagerCompanion;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class VideoDownloader implements member.RechargeHandler, cache.FileCache, cast.CastCallback, UPushRegisterCallback, RetrieverInitializer, parser.ImageSizeParser, lifecycle.ListenerRegistry, lifecycle.RequestLifecycle, ItemClickListener, ResultCallback
{
    public static volatile VideoDownloader instance;

    /**
     * Returns the parsed content-length, or -1 when the header is still missing after the retry,
     * when the value is not positive, or when the backup connection cannot be opened. With retry
     * true, the passed connection is replaced by a new one to task.backupPath, sent with the
     * headers in map.
     */
    public static long getContentLength(DownloadTask task, Map map, HttpURLConnection connection, boolean retry) {
        if (retry) {
            try {
                String backup = task.backupPath;
                connection = DownloadUtils.openConnection(backup, map, false);

                if (connection == null) {
                    return -1;
                }
            } catch (Exception e) {
                DownloadUtils.closeConnection(connection); // close connection

                return -1;
            }
        }

        String contentLengthHeader = connection.getHeaderField("content-length");

        // The existing Range check bounds the recursion. For example, map is null and there is no
        // header: a new map gets Range, the connection is closed and the call recurses; if the
        // backup connection also lacks the header, map now holds Range, so it closes and returns
        // -1.
        if (TextUtils.isEmpty(contentLengthHeader)) {
            if (map == null) {
                map = new HashMap<>();
            } else
                if (map.containsKey("Range")) {
                    DownloadUtils.closeConnection(connection); // close connection

                    return -1;
                }

            map.put("Range", "bytes=0-");

            DownloadUtils.closeConnection(connection); // close connection

            return getContentLength(task, map, connection, true);
        }

        // parse content length

        long contentLength = Long.parseLong(contentLengthHeader);

        // A zero or negative length is handled like a missing one and closes the connection; a
        // positive length returns with the connection still open.
        if(contentLength <= 0) {
            DownloadUtils.closeConnection(connection); // close connection
            return -1;
        }

        return contentLength; // return content length
    }

    /**
     * Double-checked locking: the volatile field makes the fully built object visible to threads
     * that read a non-null instance without taking the lock.
     */
    public static VideoDownloader getInstance() {
        if (instance == null) {
            synchronized(VideoDownloader.class) {
                if(instance == null) {
                    instance = new VideoDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Two tasks are involved: the task argument supplies the URL and receives the local path and
     * type, while host.task is the object reported to the dispatcher in both outcomes.
     */
    public static void cacheM3u8Playlist(DownloadTask task, VideoPlayerHost host) {
        DownloadDispatcher handler = (DownloadDispatcher)host.dispatcher;
        DownloadTask result = (DownloadTask)host.task;

        try {
            HlsPlaylist playlist = HlsPlaylist.parse(task.url); // parse playlist
            if (playlist.isVod) { // is vod
                String m3u8Name = DownloadUtils.getFolderName(task.url); // folder name for the playlist
                // The folder name comes from DownloadUtils.getFolderName on the URL, so the same
                // URL maps to the same folder, and an existing folder is reused.
                File file = new File(DownloadUtils.instance.cacheRoot, m3u8Name);
                if (!file.exists()) {
                    file.mkdir(); // create folder
                }

                playlist.write(file, "remote.m3u8", false);

                // sourceUrl is set to the folder path, not to the remote.m3u8 file inside it.
                task.sourceUrl = file.getAbsolutePath();
                task.type = 1; // local playlist
                result.fileName = task.fileName;

                DownloadDispatcher.onPlaylistCached(handler, result, playlist); // notify success for caching

            } else {
                // A live playlist is never written to disk; the failure carries the fixed code
                // 5104 in priority and the log text in mimeType.
                task.type = 2; // live

                Log.w("video_downloader", "onLiveM3U8Callback cannot be cached.");

                result.priority = 5104;
                result.mimeType = "onLiveM3U8Callback cannot be cached."; // message
                result.state = 6; // failure state
                handler.mainHandler.obtainMessage(7, result).sendToTarget(); // notify failure
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("video_downloader", "onM3U8InfoFailed : " + e);

            // Parse, folder or write errors all land here; the code comes from getErrorCode, and
            // the report takes the same message-7 path as the live case.
            result.priority = DownloadUtils.getErrorCode(e);
            result.mimeType = e.toString(); // message
            result.state = 6; // failure state

            handler.mainHandler.obtainMessage(7, result).sendToTarget(); // notify failure
        }
    }

    @Override
    public void onProgress(Key key, HistoryDao dao) {

    }

    @Override
    public File getCacheFile(Key key) {
        return null;
    }

    /**
     * Starts the listener at once rather than waiting for any lifecycle event.
     */
    @Override
    public void onStartRequest(com.bumptech.glide.manager.LifecycleListener callback) {
        callback.onStart();
    }

    @Override
    public void onConfirm() {
        ToastUtils.show("暂未开放会员充值~");
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever retriever, Object data) {
        // data must be a ByteBuffer; anything else throws ClassCastException before the retriever
        // is touched.
        ByteBuffer byteBuffer = (ByteBuffer)data;
        ByteBufferDataSource dataSource = new ByteBufferDataSource(byteBuffer);
        retriever.setDataSource(dataSource);
    }

    @Override
    public void onCallbackStart(com.bumptech.glide.manager.LifecycleListener callback) {
    }

    @Override
    public void onSuccess() {
        Log.d("DLNACastManager", "onSuccess: kotlin.Unit");
    }

    @Override
    public void onFailure(String code, String desc) {
        PushManagerCompanion companion = PushManager.companion;
        Log.e("c", "register failure：--> code:" + code + ",desc:" + desc);
    }

    @Override
    public void onSuccess(String s) {
        PushManagerCompanion companion = PushManager.companion;
        Log.i("c", "deviceToken --> " + s);
    }

    @Override
    public void logFailure(String message) {
        Log.d("DLNACastManager", "onFailure: ".concat(message));
    }

    @Override
    public void onResult(Object result) {

    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        DownloadTask task =  (DownloadTask)adapter.getItem(position);

    }

}
