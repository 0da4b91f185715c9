/*
 * Runs many unrelated callback and factory roles on one class. The kind fixed at construction
 * picks which branch each interface method takes, and target holds the collaborator that branch
 * casts to the type it needs. A method called on an instance whose target has another type
 * therefore fails with ClassCastException. The roles are Glide loader factories, a stream-to-file
 * encoder, dialog and list click wiring, logout and paging handlers, a small bounded object pool,
 * and SQLite persistence of download tasks. updateVideoDownloadInfo uses the two static table
 * helpers to choose between inserting a new row and updating an existing one.
 */
package app.video.download;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import session.SessionHelper;

import cc.vod.film.R;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.priletec.shiguang.bean.GameRechargeAmountBean;
import com.priletec.shiguang.ui.activity.CupAccountAndSecurityActivity;
import com.priletec.shiguang.ui.activity.CupGoldHistoryActivity;
import com.priletec.shiguang.ui.activity.CupPlayVideoAdActivity;
import com.priletec.shiguang.ui.activity.CupPromotionHistoryActivity;
import com.priletec.shiguang.ui.activity.CupSearchActivity;
import com.priletec.shiguang.ui.activity.CupSplashActivity;
import com.priletec.shiguang.ui.activity.GameRechargeActivity;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import adapter.BaseItemAdapter;
import f1.DialogButtonListener;
import app.adapter.ItemClickListener;
import app.adapter.RetryCallback;

import vms.RootDetector;

import app.imagecodec.FileEncoder;
import app.imagecodec.Options;

import java.util.Collections;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader;

import app.ui.listener.SettingsClickListener;
import app.ui.listener.VodDetailObserver;
import app.vod.listener.NegativeClickListener;

import bus.MessageBus;
import m2.ActionCallback;
import click.ConfirmDialogClickListener;
import click.ExitDialogClickListener;
import z2.ConfirmListener;
import db.DownloadDbHelper;
import dialog.AdDialog;
import dialog.AdViewBinder;
import event.MessageEvent;
import app.video.DownloadTask;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import recycle.PooledItem;
import state.LoadState;

public final class TaskDispatcher implements ActionCallback, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, FileEncoder,
        UriLoader.LocalUriFetcherFactory, ConfirmListener, RetryCallback, ItemClickListener, UMLinkListener, AdViewBinder {

    /**
     * Shared static slot; no code in this class reads or writes it.
     */
    public static TaskDispatcher instance;
    /**
     * Every overridden method switches on this value, and each switch has a default branch, so any
     * kind not listed in a switch falls into that method's default role.
     */
    public final int kind;
    /**
     * Its type depends on kind: a map, deque, loader factory, ModelCache, nested TaskDispatcher,
     * RootDetector, cache, Field, or an activity or listener assigned from outside.
     */
    public Object target;

    /**
     * Builds target here for kinds that need no outside object: 6 a map, 7 the pool deque, 11 a
     * data-URL stream factory, 12 a model cache of size 500, and 15 a nested kind 12 dispatcher.
     * Kind 5 leaves target null, and every other kind gets an enabled, not-yet-loaded LoadState
     * with no error.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
        switch (kind){
            case 5:
                break;
            case 6:
                 target = new HashMap<>();
                new HashMap<>();
                break;
            case 7:
                target = new ArrayDeque();
                break;
            case 11:
                target = new DataUrlLoader.StreamFactory();
                break;
            case 12:
                target = new ModelCache(500L);
                break;
            // Kind 15 wraps a kind 12 dispatcher, whose model cache build later hands to
            // HttpGlideUrlLoader.
            case 15:
                target = new TaskDispatcher(12);
                break;
            default:
                LoadState loadState = new LoadState();
                loadState.enabled = true;
                loadState.loaded = false;
                loadState.error = null;
                new KotlinSecureRandom();
                target = loadState;
        }
    }

    /**
     * A callback role: target is the owner that kind's methods cast it to.
     */
    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 stores an unmodifiable copy of the map. Later changes to the caller's map are not
     * seen here, and writes through target throw UnsupportedOperationException.
     */
    public TaskDispatcher(java.util.Map<?, ?> modelLoaderFactory) {
        this.kind = 1;
        target = java.util.Collections.unmodifiableMap(new HashMap<>(modelLoaderFactory));
    }


    /**
     * Kind 8 wraps a RootDetector built from the context. Every other kind gets a Picasso memory
     * cache sized from the device's memory class.
     */
    public TaskDispatcher(Context context,int kind) {
        this.kind = kind;
        switch (kind){
            case 8:{
                RootDetector rootDetector = new RootDetector(context,2);
                target = rootDetector;
                break;
            }
            default:{
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Apps that declare largeHeap use the larger memory class, so the cache grows with
                // the heap the app may use.
                boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
                int memoryClass = largeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
                // Uses one seventh of the memory class, in bytes. The long cast keeps the multiply
                // from overflowing int. Example: a memory class of 256 gives 256 × 1048576 / 7 =
                // 38347922 bytes, about 36.6 MB.
                long size = 1024 * 1024 * (long) memoryClass / 7;
                target = new com.squareup.picasso.LruCache((int) size);
            }

        }

    }

    /**
     * Kind 2 turns off the language access check once here, so later reflective reads and writes
     * through target work on private fields.
     */
    public TaskDispatcher(Field field) {
        this.kind = 2;
        this.target = field;
        field.setAccessible(true);
    }

    /**
     * UriLoader calls this as its fetcher factory for the kind 14 instance built below. For that
     * role, target must be a ContentResolver.
     */
    @Override
    public DataFetcher build(Uri uri) {
        return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher((ContentResolver) target, uri);
    }

    /**
     * AssetUriLoader calls this for the kind 10 loader, passing the asset manager and path; the
     * fetcher does not use target.
     */
    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String str) {
        return new FileDescriptorAssetPathFetcher(assetManager, str);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Kinds 10 and 14 hand this instance to the loader they build, so the loader's fetchers
        // come back through the two build methods above.
        switch (kind){
            case 10:
                return new AssetUriLoader((AssetManager) target, this);
            case 11:
                return ((DataUrlLoader.StreamFactory) target).build(multiFactory);
            case 14:
                return new UriLoader(this);
            case 15:
                // Unwraps the nested kind 12 dispatcher, so every loader built by one kind 15
                // instance shares the same 500-entry model cache.
                return new HttpGlideUrlLoader((ModelCache) ((TaskDispatcher) target).target);
            default:
                // Every unlisted kind must carry a Context as target.
                return new MediaStoreVideoThumbLoader((Context) target);
        }

    }

    @Override
    public void teardown() {
    }

    @Override
    public void onLogoutClick() {
        // Kind 17 and the default branch run the same three steps: the static call, posting the
        // login-out event, and clearing the session. They differ only in where the Context comes
        // from: the account activity, or the settings listener's activity.
        switch (kind){
            case 17: {
                com.bumptech.glide.c_2.d();
                MessageEvent loginOutEvent = new MessageEvent();
                loginOutEvent.type = "msg_type_login_out";
                MessageBus.getInstance().post(loginOutEvent);
                SessionHelper.onLogout(((CupAccountAndSecurityActivity) target).context);
                break;
            }
            // Kinds 18 and 20 only close a screen and post no event.
            case 18:
                ((VodDetailObserver) target).activity.finish();
                break;
            case 20:
                ((CupPlayVideoAdActivity) target).finish();
                break;
            default: {
                com.bumptech.glide.c_2.d();
                MessageEvent loginOutEvent = new MessageEvent();
                loginOutEvent.type = "msg_type_login_out";
                MessageBus.getInstance().post(loginOutEvent);
                SessionHelper.onLogout(((SettingsClickListener) target).activity.context);
            }
        }

    }

    @Override
    public void onLoadMore() {
        // Kind 19 pages the gold history; every other kind pages the promotion history. Both use
        // the same rule.
        switch (kind){
            case 19:{
                CupGoldHistoryActivity goldHistoryActivity = (CupGoldHistoryActivity) target;
                // The total is a page count compared with the current page. Example: at page 2 of
                // 3 the page becomes 3 and the next page loads. On the next call 3 > 3 is false,
                // so load-more ends.
                if (goldHistoryActivity.totalCount > goldHistoryActivity.page) {
                    goldHistoryActivity.historyAdapter.finishLoadMore();
                    goldHistoryActivity.page++;
                    // Load-more is switched off while the next page is requested, so a further
                    // scroll cannot request a page while one is still loading.
                    goldHistoryActivity.historyAdapter.setLoadMoreEnabled(false);
                    goldHistoryActivity.loadHistory();
                } else {
                    goldHistoryActivity.historyAdapter.finishLoadMore();
                    goldHistoryActivity.historyAdapter.endLoadMore(true);
                }
                break;
            }
            default:{
                CupPromotionHistoryActivity promotionHistoryActivity = (CupPromotionHistoryActivity) target;
                if (promotionHistoryActivity.pageTotal > promotionHistoryActivity.page) {
                    promotionHistoryActivity.historyAdapter.finishLoadMore();
                    promotionHistoryActivity.page++;
                    promotionHistoryActivity.historyAdapter.setLoadMoreEnabled(false);
                    promotionHistoryActivity.loadShareUsers();

                } else {
                    promotionHistoryActivity.historyAdapter.finishLoadMore();
                    promotionHistoryActivity.historyAdapter.endLoadMore(true);
                }
            }
        }

    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onInstall(HashMap<String, String> bindData, Uri cacheKey) {
        // Proceeds when either the data or the URI is non-empty, but only a non-empty URI string
        // leads to any work.
        if (!bindData.isEmpty() || !cacheKey.toString().isEmpty()) {
            bindData.isEmpty();
            if (!cacheKey.toString().isEmpty()) {
                CupSplashActivity cupSplashActivity =(CupSplashActivity) target;
                // Target must be the splash activity. It supplies both the context and the
                // listener that gets the resolved link.
                MobclickLink.handleUMLinkURI(cupSplashActivity.context, cacheKey,  cupSplashActivity.installListener);
            }
        }
    }

    @Override
    public void onLink(String s, HashMap<String, String> hashMap) {
        s.getClass();
        hashMap.isEmpty();
    }

    @Override
    public void onShowDialog(AdDialog dialog, View view) {
        // Each branch finds its buttons in the inflated view and gives each listener this
        // instance, the dialog and a code. A missing view id makes findViewById return null, and
        // the setOnClickListener call then throws.
        switch (kind){
            case 26:{
                TextView tvPositive = (TextView) view.findViewById(R.id.tv_positive);
                // Kind 26 wires only the positive button, with code 3.
                tvPositive.setOnClickListener(new DialogButtonListener(this, dialog, 3));
                break;
            }
            case 27:{
                TextView tvNegative = (TextView) view.findViewById(R.id.tv_negative);
                TextView tvPositive = (TextView) view.findViewById(R.id.tv_positive);
                // Kind 27 gives the negative button a listener that needs only the dialog, and the
                // positive button code 5.
                tvNegative.setOnClickListener(new NegativeClickListener(dialog, 2));
                tvPositive.setOnClickListener(new DialogButtonListener(this, dialog, 5));
                break;
            }
            case 28:{
                TextView tvNegative = (TextView) view.findViewById(R.id.tv_cancel);
                TextView tvPositive = (TextView) view.findViewById(R.id.tv_sure);
                // Kind 28 uses the cancel and sure ids, sending codes 0 and 1 to the same listener
                // type.
                tvNegative.setOnClickListener(new ConfirmDialogClickListener(this, dialog, 0));
                tvPositive.setOnClickListener(new ConfirmDialogClickListener(this, dialog, 1));
                break;
            }
            default:{
                final String zifuchuan = "你还未完成任务，是否要退出？";
                ((TextView) view.findViewById(R.id.tv_content)).setText(Html.fromHtml(zifuchuan));
                TextView tvNegative = (TextView) view.findViewById(R.id.tv_negative);
                TextView tvPositive = (TextView) view.findViewById(R.id.tv_positive);
                tvNegative.setOnClickListener(new ExitDialogClickListener(this, dialog, 0));
                tvPositive.setOnClickListener(new ExitDialogClickListener(this, dialog, 1));
            }
        }


    }

    /**
     * Inserts one row for the task, keyed by video_url, inside its own transaction. The file_name
     * and file_path columns are left out here; only updateVideoDownloadInfo writes them.
     */
    public static void insertVideoDownloadInfo(SQLiteDatabase database, DownloadTask downloadTask) {
        database.beginTransaction();
        try {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("video_url", downloadTask.videoUrl);
                contentValues.put("mime_type", downloadTask.mimeType);
                contentValues.put("download_time", downloadTask.downloadTime);
                contentValues.put("percent", downloadTask.percent);
                contentValues.put("task_state", downloadTask.taskState);
                contentValues.put("video_type", downloadTask.videoType);
                contentValues.put("cached_length", downloadTask.cachedLength);
                contentValues.put("total_length", downloadTask.totalLength);
                contentValues.put("cached_ts", downloadTask.cachedTs);
                contentValues.put("total_ts", downloadTask.totalTs);
                contentValues.put("completed", downloadTask.completed);
                contentValues.put("cover_url", downloadTask.coverUrl);
                contentValues.put("cover_path", downloadTask.coverPath);
                contentValues.put("video_title", downloadTask.videoTitle);
                contentValues.put("video_download_id", downloadTask.videoDownloadId);
                contentValues.put("video_download_vod_id", downloadTask.videoDownloadVodId);
                contentValues.put("video_download_name", downloadTask.videoDownloadName);
                contentValues.put("video_download_play_flag", downloadTask.videoDownloadPlayFlag);
                contentValues.put("video_download_play_note", downloadTask.videoDownloadPlayNote);
                contentValues.put("video_download_pic_url", downloadTask.videoDownloadPicUrl);
                contentValues.put("group_name", downloadTask.groupName);
                // savedToDb becomes true only when insert returns a row id and not -1. If an
                // exception is thrown before this line, savedToDb keeps its earlier value.
                downloadTask.savedToDb = database.insert("video_download_info", null, contentValues) != -1;
                // Reached only when nothing threw. Otherwise endTransaction in the finally block
                // rolls the insert back and the exception is only logged.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                Log.w("video_downloader", "insertVideoDownloadInfo failed, exception = " + e.getMessage());
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        switch (kind){
            // Kind 22 runs a search from a picked history entry; a null entry is ignored.
            case 22:{
                String zifuchuan = (String) baseItemAdapter.getItem(position);
                if (zifuchuan != null) {
                    CupSearchActivity cupSearchActivity = (CupSearchActivity) target;
                    cupSearchActivity.inputEdit.setText(zifuchuan);
                    // Resets to the first page before searching, so a picked term never continues
                    // the earlier query's paging.
                    cupSearchActivity.searchPage = 1;
                    cupSearchActivity.searchVods(zifuchuan);
                    CupSearchActivity.saveSearchHistory(cupSearchActivity,zifuchuan);
                }
                break;
            }
            default:{
                // Every unlisted kind handles a recharge amount pick. The adapter's items must all
                // be GameRechargeAmountBean.
                GameRechargeAmountBean gameRechargeAmountBean = (GameRechargeAmountBean) baseItemAdapter.getItem(position);
                GameRechargeActivity gameRechargeActivity = (GameRechargeActivity) target;
                gameRechargeActivity.selectedAmount = gameRechargeAmountBean;
                List list = baseItemAdapter.items;

                // Marks only the clicked item as selected and clears the rest. Example: with 4
                // amounts and position 2, only index 2 ends up selected. The adapter is then
                // redrawn so the highlight moves.
                for(int i = 0; i < list.size(); ++i) {
                    GameRechargeAmountBean amount = (GameRechargeAmountBean) list.get(i);
                    amount.setSelected(i == position);
                }

                gameRechargeActivity.amountAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Returns false when no row matches and also when the query throws. A failed lookup therefore
     * looks the same as a missing row.
     */
    public static boolean isTaskInfoExistInTable(SQLiteDatabase database, DownloadTask downloadTask) {
        Cursor query = null;
        boolean exists;
        try {
            // String concatenation turns a null URL into the text "null", so a null value is never
            // passed as a selection argument.
            query = database.query("video_download_info", null, "video_url = ?", new String[] {"" + downloadTask.videoUrl }, null, null, null, null);
            boolean moveToFirst = query != null && query.moveToFirst();
            // With a null projection all columns are returned, and only the first column of the
            // first matching row is checked. The result is true only when that value reads as a
            // positive long.
            exists = moveToFirst && query.getLong(0) > 0;
        } catch (Exception e) {
            Log.w("video_downloader", "isTaskInfoExistInTable query failed, exception = " + e.getMessage());
            exists = false;
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return exists;
    }

    /**
     * Copies the whole input stream into the file and returns true only after every byte is
     * written and the file is closed. Target must be a Glide ArrayPool. The input stream is left
     * open for the caller.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        ArrayPool arrayPool = (ArrayPool) this.target;
        // Borrows a 64 KiB buffer from the pool instead of allocating one for each call. The
        // finally block always returns it.
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        boolean written = false;

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try block means a failed flush or close counts as a failed write.
            // The second close in finally then does nothing harmful.
            outputStream.close();
            written = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so failures are logged only when debug logging is on for this
            // tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            arrayPool.put(buffer);
        }
        return written;
    }

    /**
     * Target must be a DownloadDbHelper. If no writable database is available, the call does
     * nothing.
     */
    public void updateVideoDownloadInfo(DownloadTask downloadTask) {
        SQLiteDatabase database = ((DownloadDbHelper) target).getWritableDatabase();
        if (database == null) {
            return;
        }
        // A task not yet marked as saved is looked up first. If no row exists, it is inserted
        // instead and nothing is updated.
        if (!downloadTask.savedToDb && !isTaskInfoExistInTable(database, downloadTask)) {
            insertVideoDownloadInfo(database, downloadTask);
            return;
        }
        database.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("mime_type", downloadTask.mimeType);
            contentValues.put("task_state", downloadTask.taskState);
            contentValues.put("video_type", downloadTask.videoType);
            contentValues.put("percent", downloadTask.percent);
            contentValues.put("cached_length", downloadTask.cachedLength);
            contentValues.put("total_length", downloadTask.totalLength);
            contentValues.put("cached_ts", downloadTask.cachedTs);
            contentValues.put("total_ts", downloadTask.totalTs);
            contentValues.put("completed", downloadTask.completed);
            contentValues.put("file_name", downloadTask.fileName);
            contentValues.put("file_path", downloadTask.filePath);
            contentValues.put("cover_url", downloadTask.coverUrl);
            contentValues.put("cover_path", downloadTask.coverPath);
            contentValues.put("video_title", downloadTask.videoTitle);
            contentValues.put("video_download_id", downloadTask.videoDownloadId);
            contentValues.put("video_download_vod_id", downloadTask.videoDownloadVodId);
            contentValues.put("video_download_name", downloadTask.videoDownloadName);
            contentValues.put("video_download_play_flag", downloadTask.videoDownloadPlayFlag);
            contentValues.put("video_download_play_note", downloadTask.videoDownloadPlayNote);
            contentValues.put("video_download_pic_url", downloadTask.videoDownloadPicUrl);
            contentValues.put("group_name", downloadTask.groupName);
            // The update writes neither video_url, which is the key, nor download_time, so both
            // keep their inserted values. No error is raised if no row matches.
            database.update("video_download_info", contentValues, "video_url = ?", new String[] { downloadTask.videoUrl });
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.w("video_downloader", "updateVideoDownloadInfo failed, exception = " + e.getMessage());
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Takes an item from the kind 7 deque, or creates a new one when the deque is empty. The lock
     * on the deque lets recycle run from other threads.
     */
    public PooledItem obtainRecycled() {
        synchronized (((ArrayDeque) target)) {
            PooledItem recycled = (PooledItem) ((ArrayDeque) target).poll();
            return recycled == null ? new PooledItem() : recycled;
        }
    }

    public void recycle(PooledItem item) {
        synchronized (((ArrayDeque) target)) {
            // Keeps at most 10 spare items. Example: when 10 are already queued, the item passed
            // in is not stored and is left to the garbage collector.
            if (((ArrayDeque) target).size() < 10) {
                ((ArrayDeque) target).offer(item);
            }
        }
    }

}
