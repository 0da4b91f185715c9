/*
 * Gathers many unrelated callbacks into one class: Glide asset loading, byte reading from a
 * stream, OkHttp responses with timeout retries, list clicks, dialog binding, pull-to-refresh and
 * load-more, refresh-spinner control, download queue counts and a pool of GIF header parsers. Each
 * instance carries a kind number and a target object. Methods that serve several screens switch on
 * kind, and each branch casts target to the one type it needs, so a mismatched pair fails with a
 * ClassCastException only when that method runs. Methods without a switch use target directly,
 * whatever the kind. Besides kind and target the class keeps no state; the retry counts and page
 * numbers it changes live on the targets.
 */
package app.dispatch;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.AvatarBean;
import com.priletec.shiguang.bean.TaskListBean;
import com.priletec.shiguang.bean.VodSettingsBean;
import com.priletec.shiguang.player.controller.VodControllerOriginal;
import com.priletec.shiguang.ui.activity.CupChangeAvatarActivity;
import com.priletec.shiguang.ui.activity.CupDownloadVodPlayActivity;
import com.priletec.shiguang.ui.activity.CupGoldHistoryActivity;
import com.priletec.shiguang.ui.activity.CupPromotionHistoryActivity;
import com.priletec.shiguang.ui.activity.CupSearchActivity;
import com.priletec.shiguang.ui.activity.CupSettingsActivity;
import com.priletec.shiguang.ui.activity.CupTaskCenterActivity;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.openinstall.sdk.y_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.ToastUtils;
import adapter.BaseItemAdapter;
import f1.DialogButtonListener;
import app.adapter.ItemClickListener;
import app.adapter.OnItemChildClickListener;
import app.adapter.RetryCallback;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import app.video.DownloadTask;
import m2.ActionCallback;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.vod.listener.DismissClickListener;
import dialog.AdDialog;
import dialog.AdViewBinder;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import q0.ByteReader;
import q0.EndOfDataException;
import s2.CallbackRunnable;
import s2.RequestCall;
import app.ui.listener.SettingsClickListener;
import app.vod.list.DownloadAdapter;
import studio.DialogButtonHandler;
import app.player.OnPlayerEventListener;
import parser.ImageSizeParser;
import w0.FragmentCallback;
import w2.CacheError;
import w2.HttpError;
import app.ui.ChannelCategoryFragment;
import app.ui.DownloadedFragment;
import app.ui.HomeListFragment;
import app.ui.NetflixFragment;
import app.util3.CacheUtils;
import result.CallbackResult;
import z2.ConfirmListener;

public final class RefreshListener implements ConfirmListener, ActionCallback, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, ItemClickListener, ByteReader, Callback, OnPlayerEventListener, ImageSizeParser, RetryCallback, OnItemChildClickListener, AdViewBinder, FragmentCallback, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    /**
     * Picks the branch in the switching methods: for example 16 is the search screen's load-more,
     * 8 the player's scale list, and 20 makes the target-less constructor build the parser pool.
     * Any unlisted value falls to each switch's default branch.
     */
    public final int kind;
    /**
     * The runtime type must match the method that is called. The byte methods need an InputStream,
     * the spinner methods the RefreshKernel of a SmartRefreshLayout, the count methods a
     * CopyOnWriteArrayList, and `recycle` an ArrayDeque.
     */
    public Object target;

    /**
     * Stores the pair as given, with no check; the cast happens later, when a method reads target.
     */
    public RefreshListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Has an empty body, so calling it releases nothing and changes no state.
     */
    public void teardown() {
    }

    @Override
    public void onItemChildClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        // Uses the adapter's item at the clicked position and ignores the click when there is
        // none; only the task button reacts, whatever the kind.
        TaskListBean taskListBean = (TaskListBean) baseItemAdapter.getItem(position);
        if (taskListBean == null) {
            return;
        }
        if (view.getId() == R.id.tv_task_btn) {
            // A finished task (taskFinish converting to 1) only shows the done toast; otherwise
            // task type "1" runs the primary task and any other type runs the other task, both
            // with the target activity's context.
            if (org.slf4j.helpers.CommonUtils.toInt(taskListBean.getTaskFinish()) == 1) {
                ToastUtils.show("任务已完成~!");
            } else if (TextUtils.equals(taskListBean.getTaskType(), "1")) {
                CupTaskCenterActivity cupTaskCenterActivity = (CupTaskCenterActivity) this.target;
                ToastUtils.performPrimaryTask(cupTaskCenterActivity.context);
            } else {
                CupTaskCenterActivity cupTaskCenterActivity2 = (CupTaskCenterActivity) this.target;
                ToastUtils.performOtherTask(cupTaskCenterActivity2.context);
            }
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory loaderRegistry) {
        // Passes this as the fetcher factory, so the loader opens assets through buildFetcher
        // below; target must be the AssetManager.
        return new AssetUriLoader((AssetManager) this.target, this);
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        // Big-endian: Java evaluates the left operand first, so the first byte read is the high
        // one. Bytes 0x01 then 0x02 give 0x0102, which is 258.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    @Override
    public final short readUnsignedByte() throws IOException {
        // read returns 0 to 255, or -1 at end of stream; the end becomes EndOfDataException
        // instead of a sentinel, so callers never mistake it for a byte value.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfDataException();
    }

    @Override
    public final void onConfirm() {
        // Kind 14 does nothing on confirm; every other kind clears the cache of the settings
        // activity held by the target listener.
        switch (this.kind) {
            case 14:
                break;
            default: {
                CupSettingsActivity cupSettingsActivity = ((SettingsClickListener) this.target).activity;
                Context context = cupSettingsActivity.context;
                CacheUtils.deleteRecursively(context.getCacheDir());
                // The external cache is only touched when external storage reports "mounted".
                if (Environment.getExternalStorageState().equals("mounted")) {
                    CacheUtils.deleteRecursively(context.getExternalCacheDir());
                }
                ToastUtils.show("清理成功!");
                // The size text is refreshed after the toast, and a failure here is only printed,
                // so a cleared cache still reports success.
                try {
                    String formatCacheSize = CacheUtils.formatCacheSize(cupSettingsActivity.context);
                    cupSettingsActivity.cacheSizeText.setText(formatCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onLoadMore() {
        switch (this.kind) {
            case 16: {
                CupSearchActivity cupSearchActivity = (CupSearchActivity) this.target;
                // Paging continues while topicPage > searchPage. The page is bumped before the request,
                // so it fetches the next page. For example, page 2 of 3 requests page 3, and the
                // next trigger then ends loading.
                if (cupSearchActivity.topicPage > cupSearchActivity.searchPage) {
                    // The current load is marked complete and load-more is switched off before the
                    // next page is fetched, so the adapter cannot start a second load while this
                    // one runs; it stays off until it is enabled again.
                    cupSearchActivity.resultAdapter.loadMoreComplete();
                    cupSearchActivity.searchPage++;
                    cupSearchActivity.resultAdapter.setLoadMoreEnabled(false);
                    cupSearchActivity.searchVods(cupSearchActivity.inputEdit.getText().toString().trim());
                } else {
                    cupSearchActivity.resultAdapter.loadMoreComplete();
                    cupSearchActivity.resultAdapter.loadMoreEnd(true);
                }
                return;
            }
            default: {
                // Same paging rule, with start as the bound and page as the page loaded so far:
                // start 5 and page 4 loads page 5 with all current filters, and the next trigger
                // then ends loading.
                ChannelCategoryFragment channelCategoryFragment = (ChannelCategoryFragment) this.target;
                int start = channelCategoryFragment.start;
                if (start > channelCategoryFragment.page) {
                    channelCategoryFragment.vodAdapter.loadMoreComplete();
                    channelCategoryFragment.page++;
                    channelCategoryFragment.vodAdapter.setLoadMoreEnabled(false);
                    channelCategoryFragment.viewModel.loadVod(channelCategoryFragment.typeId, channelCategoryFragment.classId, channelCategoryFragment.langId, channelCategoryFragment.areaId, channelCategoryFragment.yearId, channelCategoryFragment.sortId, channelCategoryFragment.letter, channelCategoryFragment.page);
                    return;
                }
                channelCategoryFragment.vodAdapter.loadMoreComplete();
                channelCategoryFragment.vodAdapter.loadMoreEnd(true);
                return;
            }
        }
    }

    @Override
    public final void onBindDialogView(final AdDialog adDialog, View view) {
        switch (this.kind) {
            // Kind 21 wires only the positive button; the listener receives both this object and
            // the dialog.
            case 21:
                ((TextView) view.findViewById(R.id.tv_positive)).setOnClickListener(new DialogButtonListener(this, adDialog, 4));
                return;
            case 22:
                // Kind 22 wires cancel and confirm to the same handler class with different mode
                // numbers, 0 and 1.
                TextView textView = (TextView) view.findViewById(R.id.tv_cancel);
                TextView textView2 = (TextView) view.findViewById(R.id.tv_sure);
                textView.setOnClickListener(new DialogButtonHandler(this, adDialog, 0));
                textView2.setOnClickListener(new DialogButtonHandler(this, adDialog, 1));
                return;
            default:
                // Any other kind binds a phone-number dialog: the negative button gets a dismiss
                // listener, and the positive button's handler gets the phone field so it can read
                // the input.
                final EditText editText = (EditText) view.findViewById(R.id.edt_phone);
                TextView textView3 = (TextView) view.findViewById(R.id.tv_negative);
                TextView textView4 = (TextView) view.findViewById(R.id.tv_positive);
                textView3.setOnClickListener(new DismissClickListener(adDialog, 5));
                textView4.setOnClickListener(new y_2(this, editText, adDialog, 1));
                return;
        }
    }

    @Override
    public void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        switch (this.kind) {
            // Kind 8, the scale list: every non-null row except the tapped one is deselected, and
            // the tapped row's scale is applied to the player controller. An empty list returns
            // without a redraw.
            case 8:
                List list = baseItemAdapter.data;
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        VodSettingsBean vodSettingsBean = (VodSettingsBean) list.get(i);
                        if (vodSettingsBean != null) {
                            if (i == position) {
                                vodSettingsBean.setSelected(true);
                                int scale = vodSettingsBean.getScale();
                                VodControllerOriginal vodControllerOriginal = (VodControllerOriginal) this.target;
                                vodControllerOriginal.setScale(scale);
                                // The scale is stored under "play_scale" and written to the player
                                // config as "sc" after setScale; a failing config write is only
                                // printed, so the new scale still takes effect.
                                Hawk.put("play_scale", Integer.valueOf(vodSettingsBean.getScale()));
                                try {
                                    vodControllerOriginal.playerConfig.put("sc", vodSettingsBean.getScale());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                vodSettingsBean.setSelected(false);
                            }
                        }
                    }
                    baseItemAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 12:
                List list2 = baseItemAdapter.data;
                // Kind 12: rows are not null-checked here; the tapped avatar becomes the only
                // selected one and is kept as the activity's selectedAvatar.
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    ((AvatarBean) list2.get(i2)).setSelected(i2 == position);
                }
                AvatarBean avatarBean = (AvatarBean) list2.get(position);
                CupChangeAvatarActivity cupChangeAvatarActivity = (CupChangeAvatarActivity) this.target;
                cupChangeAvatarActivity.selectedAvatar = avatarBean;
                cupChangeAvatarActivity.avatarAdapter.notifyDataSetChanged();
                return;
            default:
                // Default kind, the downloaded list: a tap on a position with no item does
                // nothing.
                DownloadTask item = (DownloadTask) baseItemAdapter.getItem(position);
                if (item != null) {
                    DownloadedFragment downloadedFragment = (DownloadedFragment) this.target;
                    DownloadAdapter downloadAdapter = downloadedFragment.downloadAdapter;
                    // In edit mode a tap toggles `selected` and redraws only that row. Otherwise it
                    // opens playback of the saved file with the "url", "vodName" and "vodSeries" extras.
                    if (downloadAdapter.editing) {
                        item.selected = !item.selected;
                        downloadAdapter.notifyItemChanged(position);
                        return;
                    } else {
                        String vodName = item.vodName;
                        String vodSeries = item.episodeName;
                        String url = item.filePath;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("vodName", vodName);
                        bundle.putString("vodSeries", vodSeries);
                        downloadedFragment.openActivity(CupDownloadVodPlayActivity.class, bundle);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final com.bumptech.glide.load.data.DataFetcher buildFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayoutAction) {
        // Both history screens restart from page 1 before reloading. Every branch then calls
        // finishRefresh(500) on the layout.
        switch (this.kind) {
            case 13:
                CupGoldHistoryActivity cupGoldHistoryActivity = (CupGoldHistoryActivity) this.target;
                cupGoldHistoryActivity.page = 1;
                cupGoldHistoryActivity.loadHistory();
                ((SmartRefreshLayout) refreshLayoutAction).finishRefresh(500);
                return;
            case 15:
                CupPromotionHistoryActivity cupPromotionHistoryActivity = (CupPromotionHistoryActivity) this.target;
                cupPromotionHistoryActivity.page = 1;
                cupPromotionHistoryActivity.loadShareUsers();
                ((SmartRefreshLayout) refreshLayoutAction).finishRefresh(500);
                return;
            case 29:
                ((NetflixFragment) this.target).loadData();
                ((SmartRefreshLayout) refreshLayoutAction).finishRefresh(500);
                return;
            default:
                ((HomeListFragment) this.target).loadTopicIndex();
                ((SmartRefreshLayout) refreshLayoutAction).finishRefresh(500);
                return;
        }
    }

    /**
     * Animates the spinner to endSpinner with the layout's rebound interpolator and duration: the
     * kernel's animSpinner (null when no animation is needed).
     */
    public final ValueAnimator createSpinnerAnimator(int endSpinner) {
        RefreshKernel kernel = (RefreshKernel) this.target;
        return kernel.animSpinner(endSpinner);
    }

    public final int getDownloadingCount() {
        // Walks by index instead of an iterator, reading size again on each pass; tasks in state 2
        // or 3 count as downloading and null entries are skipped, so states 2, 3 and 1 give 2.
        int index = 0;
        int count = 0;
        while (true) {
            CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.target;
            try {
                if (index >= copyOnWriteArrayList.size()) {
                    return count;
                }
                DownloadTask downloadTask = (DownloadTask) copyOnWriteArrayList.get(index);
                if (downloadTask != null) {
                    int state = downloadTask.state;
                    if (state == 2 || state == 3) {
                        count++;
                    }
                }
                index++;
            } catch (Exception e) {
                Log.w("video_downloader", "DownloadQueue getDownloadingCount failed.");
                return count;
            }
        }
    }

    public final int getWaitingCount() {
        // Same walk as getDownloadingCount, but tasks in state -1 or 1 count as waiting; tasks in
        // states 1, 2 and -1 give 2.
        int index = 0;
        int count = 0;
        while (true) {
            CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.target;
            try {
                if (index >= copyOnWriteArrayList.size()) {
                    return count;
                }
                DownloadTask downloadTask = (DownloadTask) copyOnWriteArrayList.get(index);
                if (downloadTask != null) {
                    int state = downloadTask.state;
                    if (state == -1 || state == 1) {
                        count++;
                    }
                }
                index++;
            } catch (Exception e) {
                Log.w("video_downloader", "DownloadQueue getDownloadingCount failed.");
                return count;
            }
        }
    }

    public final void moveSpinner(int spinner, boolean dragging) {
        RefreshKernel kernel = (RefreshKernel) this.target;
        // The layout's kernel moves the content, header and footer and updates the state.
        kernel.moveSpinner(spinner, dragging);
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // Only a socket timeout is retried, and only while currentRetryCount is below the
        // request's retry count; with a retry count of 2 the call runs at most three times.
        if ((iOException instanceof SocketTimeoutException) && ((RequestCall) this.target).currentRetryCount < ((RequestCall) this.target).request.getRetryCount()) {
            RequestCall requestCall = (RequestCall) this.target;
            requestCall.currentRetryCount++;
            // A fresh raw call is taken from the request, since an OkHttp Call can run only once,
            // and it is enqueued with this same callback so its result comes back here.
            requestCall.rawCall = requestCall.request.getRawCall();
            ((RequestCall) this.target).rawCall.enqueue(this);
        } else if (!call.isCanceled()) {
            CallbackResult result = CallbackResult.error(call, null, iOException);
            ((RequestCall) this.target).onError(result);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean handled;
        int code = response.code();
        RequestCall requestCall = (RequestCall) this.target;
        // A 404 or any code of 500 or above goes straight to NET_ERROR; every other code, 403
        // included, goes on to the converter as a 200 does.
        if (code != 404 && code < 500) {
            // Only with cacheMode 0 is a 304 turned into a cache error, posted to the UI thread
            // with mode 2, after which the method stops; under any other cache mode a 304 is
            // converted like any other response.
            if (requestCall.cacheMode == 0 && response.code() == 304) {
                CallbackResult notModified = CallbackResult.error(call, response, CacheError.NON_AND_304(requestCall.request.getCacheKey()));
                RequestCall.runOnUiThread(new CallbackRunnable(requestCall, notModified, 2));
                handled = true;
            } else {
                handled = false;
            }
            if (handled) {
                return;
            }
            // onSuccess runs inside the try, so an exception from it, like one from conversion or
            // saveCache, is reported through onError along with the response.
            try {
                String body = requestCall.request.getConverter().convert(response);
                // The body is cached with the response headers before onSuccess runs.
                RequestCall.saveCache(requestCall, response.headers(), body);
                CallbackResult callbackResult = new CallbackResult();
                callbackResult.body = body;
                callbackResult.rawCall = call;
                callbackResult.rawResponse = response;
                requestCall.onSuccess(callbackResult);
                return;
            } catch (Throwable th) {
                requestCall.onError(CallbackResult.error(call, response, th));
                return;
            }
        }
        requestCall.onError(CallbackResult.error(call, response, HttpError.NET_ERROR()));
    }

    public final synchronized void recycle(GifHeaderParser reader) {
        // The parser is cleared before it goes back into the deque, so a parser taken out later
        // holds nothing from the previous GIF; the method is synchronized on this because
        // ArrayDeque itself is unsynchronized.
        reader.clear();
        ((ArrayDeque) this.target).offer(reader);
    }

    public final void setSpinnerState(RefreshComponent component, int backgroundColor) {
        RefreshKernel kernel = (RefreshKernel) this.target;
        // The kernel keeps the background colour of the header or the footer; other components are ignored.
        kernel.requestDrawBackgroundFor(component, backgroundColor);
    }

    /**
     * Hands the state to the layout's kernel, which keeps a state the main state cannot take
     * (while opening, or with refresh or load-more off) as the vice state.
     */
    public final void onStateChanged(RefreshState state) {
        RefreshKernel kernel = (RefreshKernel) this.target;
        kernel.setState(state);
    }

    @Override
    public final long skip(long total) throws IOException {
        // A negative count skips nothing and returns 0; a count of zero returns 0 without touching
        // the stream.
        if (total < 0) {
            return 0L;
        }
        long remaining = total;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) this.target;
            // InputStream.skip may return 0 before the end, so one read tells the two cases apart:
            // -1 means end of stream and stops the loop, while any other value consumes that one
            // byte and the loop goes on.
            long skip = inputStream.skip(remaining);
            if (skip > 0) {
                remaining -= skip;
            } else if (inputStream.read() == -1) {
                break;
            } else {
                remaining--;
            }
        }
        // Returns what was actually skipped: asking for 10 from a stream with 4 bytes left gives
        // 4.
        return total - remaining;
    }

    @Override
    public String toString() {
        // Kind 24 appends the target as {fragment=...} after the default Object text; every other
        // kind returns only the default text.
        switch (this.kind) {
            case 24:
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append(this.target);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public RefreshListener(int kind) {
        this.kind = kind;
        // Only kind 20 gets a target here, an empty ArrayDeque that recycle fills with parsers;
        // other kinds leave target null until it is set.
        switch (kind) {
            case 20:
                this.target = new ArrayDeque<>(0);
                return;
            default:
                return;
        }
    }
}
