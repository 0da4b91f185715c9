/*
 * One map of tasks by key is shared by callers, the two worker threads and a main-thread handler.
 * start stores or reuses the task, marks it queued and hands playlist caching to the pool, with a
 * dispatcher built over the same handler. Every message ends in dispatch, which copies the working
 * fields into the ones the lists read and calls each listener. pause and remove only set the
 * paused flag and change the map; they do not interrupt a job that is already running.
 */
package app.download.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.video.DownloadTask;
import app.video.download2.DownloadDispatcher;
import app.video.download2.VideoDownloader;

import com.priletec.shiguang.base.App;

import downloader.DownloadUtils;

import engine.DownloadItemListener;

import host.VideoPlayerHost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the m3u8 downloads of this app run: caches the playlist of a task (VideoDownloader), saves
 * its segments (DownloadDispatcher) on a worker thread, and hands every change of a task to the
 * listeners on the main thread. Tasks are known by key (their url). Task states: 0 new, -1
 * queued, 1 preparing, 2 started, 3 downloading, 5 done, 6 failed, 7 paused, 8 disk full.
 */
public final class DownloadEngine {
    /**
     * Codes sent to handler with the task as obj; except for MSG_ERROR and
     * MSG_FETCH_DOWNLOAD_INFO, the handler treats all of them the same way.
     */
    public static final int MSG_PENDING = 1;
    public static final int MSG_PREPARE = 2;
    public static final int MSG_START = 3;
    public static final int MSG_PROCESSING = 4;
    public static final int MSG_PAUSE = 6;
    public static final int MSG_ERROR = 7;
    public static final int MSG_SUCCESS = 8;
    /** Hands the state of every known task to the listeners again (sent by a list when it opens). */
    public static final int MSG_FETCH_DOWNLOAD_INFO = 100;

    /**
     * volatile, so the double-checked lock in getInstance never hands out an engine that is only
     * partly built.
     */
    private static volatile DownloadEngine instance;

    /**
     * Copy-on-write, so listeners can be added or removed while dispatch walks the list.
     */
    public final List<DownloadItemListener> listeners = new CopyOnWriteArrayList<>();
    /** The reload callback of the downloading list shown last. */
    public Object refreshCallback;
    public final Handler handler;

    /**
     * Key (url) to task; written by start, pause and remove and read by the main-thread handler.
     */
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * At most two jobs (start work or file deletion) run at once; the others wait in the pool's
     * queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final DownloadDispatcher dispatcher;

    private DownloadEngine() {
        // Bound to the main looper, so listeners are always called on the main thread, whatever
        // thread sent the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_FETCH_DOWNLOAD_INFO) {
                    // A snapshot of the tasks taken once, then each is handed out in turn.
                    for (DownloadTask task : new ArrayList<>(tasks.values())) {
                        dispatch(task);
                    }
                } else if (msg.obj instanceof DownloadTask) {
                    DownloadTask task = (DownloadTask) msg.obj;
                    if (msg.what == MSG_ERROR) {
                        task.errorCode = task.priority;
                    }
                    task.needsUpdate = true;
                    dispatch(task);
                }
            }
        };
        // Created after handler because it is built over it.
        dispatcher = new DownloadDispatcher(handler);
        // The shared DownloadUtils is created on first use, because remove reads its cacheRoot.
        if (DownloadUtils.instance == null) {
            DownloadUtils.instance = new DownloadUtils(App.context);
        }
    }

    public static DownloadEngine getInstance() {
        if (instance == null) {
            synchronized (DownloadEngine.class) {
                if (instance == null) {
                    instance = new DownloadEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Queues the task, or the known task of the same key, unless it is already queued or running.
     * A restarted task keeps the segments saved before.
     */
    public void start(DownloadTask task) {
        // putIfAbsent returns the task already held for this key, or null after storing the new
        // one, so two starts of one url work on one object.
        DownloadTask known = tasks.putIfAbsent(task.key, task);
        DownloadTask target = known != null ? known : task;
        // The lock makes the state check and the switch to queued a single step, so two starts at
        // once queue the task only once.
        synchronized (target) {
            // Queued, preparing, started, downloading, 4, and done tasks are left alone; new,
            // failed, paused and disk-full tasks (0, 6, 7, 8) are queued again.
            if (isActive(target.state) || target.state == 5) {
                return;
            }
            // Clears an earlier pause; otherwise the worker job below would return at once.
            target.paused = false;
            target.state = -1;
        }
        target.downloadTime = System.currentTimeMillis();
        // Posted before the worker runs, so the lists first show the task as queued (-1).
        handler.obtainMessage(MSG_PENDING, target).sendToTarget();
        executor.execute(() -> {
            // A pause that comes between queuing and this point ends the job here; pause has
            // already set state 7 and reported it.
            if (target.paused) {
                return;
            }
            target.state = 1;
            handler.obtainMessage(MSG_PREPARE, target).sendToTarget();
            // After this call the playlist caching and the dispatcher move the task on; this job
            // does nothing more.
            VideoDownloader.cacheM3u8Playlist(target, new VideoPlayerHost(dispatcher, target, 0));
        });
    }

    /** Stops the task of this key after the segment being saved. */
    public void pause(DownloadTask task) {
        // Looked up by key, so passing another object with the same url pauses the known task.
        DownloadTask known = tasks.get(task.key);
        if (known != null) {
            known.paused = true;
            // Only a task still waiting for a worker is switched to 7 and reported at once; a task
            // past that point keeps its state here, and only the flag is set.
            if (known.state == -1) {
                known.state = 7;
                handler.obtainMessage(MSG_PAUSE, known).sendToTarget();
            }
        }
    }

    /** Stops and forgets the task of this key and deletes the files it saved. */
    public void remove(DownloadTask task) {
        // Removed from the map first, so a later start for this url stores the task passed to it
        // as a new entry.
        DownloadTask known = tasks.remove(task.key);
        if (known != null) {
            known.paused = true;
        }
        // The folder comes from the url of the passed task, so its files are deleted even when no
        // task of this key was known.
        File dir = new File(DownloadUtils.instance.cacheRoot, DownloadUtils.getFolderName(task.url));
        // Runs on a worker, off the caller's thread, and waits behind any jobs already in the
        // pool.
        executor.execute(() -> deleteRecursively(dir));
    }

    private void dispatch(DownloadTask task) {
        // Copies the working state and percent into the fields that list rows read.
        task.status = task.state;
        task.progress = task.percent;
        // Bytes to megabytes with one decimal: downloadSize 5767168 gives "5.5MB". Locale.US keeps
        // the dot as the decimal mark.
        task.fileSize = String.format(Locale.US, "%.1fMB", task.downloadSize / 1048576f);
        for (DownloadItemListener listener : listeners) {
            // Done tasks (5) go to onSuccess; every other state, failure and pause included, goes
            // to onProgress.
            if (task.state == 5) {
                listener.onSuccess(task);
            } else {
                listener.onProgress(task);
            }
        }
    }

    private static boolean isActive(int state) {
        // Queued (-1), preparing, started and downloading, plus 4.
        return state == -1 || state == 1 || state == 2 || state == 3 || state == 4;
    }

    private static void deleteRecursively(File file) {
        // listFiles gives null for a plain file or a missing folder, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Children are deleted first because a folder can only be deleted once it is empty; the
        // result of delete is ignored.
        file.delete();
    }
}
