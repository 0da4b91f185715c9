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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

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
import g0.GifHeaderReader;
import app.video.DownloadTask;
import m2.ActionCallback;
import n0.AssetFetcherFactory;
import n0.AssetLoader;
import n0.AssetLoaderFactory;
import n0.Loader;
import n0.LoaderRegistry;
import app.vod.listener.DismissClickListener;
import n4.ReleaseAnimatorListener;
import dialog.AdDialog;
import dialog.AdViewBinder;
import o4.FooterComponent;
import o4.HeaderComponent;
import o4.RefreshComponent;
import app.refresh.RefreshLayoutAction;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import p4.RefreshStatus;
import p4.SpinnerMode;
import q0.ByteReader;
import q0.EndOfDataException;
import s2.CallbackRunnable;
import s2.RequestCall;
import app.ui.listener.SettingsClickListener;
import app.scroll.NestedScrollHelper;
import app.vod.list.DownloadAdapter;
import studio.DialogButtonHandler;
import app.player.OnPlayerEventListener;
import parser.ImageSizeParser;
import w0.FragmentCallback;
import w0.FragmentHolder;
import w2.CacheError;
import w2.HttpError;
import app.ui.ChannelCategoryFragment;
import app.ui.DownloadedFragment;
import app.ui.HomeListFragment;
import app.ui.NetflixFragment;
import app.util3.CacheUtils;
import result.CallbackResult;
import z2.ConfirmListener;

/**
 * A single listener type that serves many callbacks. Each method casts `target` to the type its
 * `kind` branch expects, so a target of the wrong type fails with ClassCastException on first use.
 */
public final class RefreshListener implements ConfirmListener, ActionCallback, AssetLoaderFactory, AssetFetcherFactory, ItemClickListener, ByteReader, Callback, OnPlayerEventListener, ImageSizeParser, RetryCallback, OnItemChildClickListener, AdViewBinder, FragmentCallback {
    /**
     * Fixed at construction. It picks the branch taken in the methods that switch on it.
     */
    public final int kind;
    /**
     * The runtime type must match the method that is called. The byte methods need an InputStream,
     * the spinner methods a SmartRefreshLayout, the count methods a CopyOnWriteArrayList, and
     * `recycle` an ArrayDeque.
     */
    public Object target;

    public RefreshListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void noop() {
    }

    @Override
    public void onItemChildClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        TaskListBean taskListBean = (TaskListBean) baseItemAdapter.getItem(position);
        // A missing item at this position is ignored quietly.
        if (taskListBean == null) {
            return;
        }
        // Only the task button reacts. Taps on other child views do nothing.
        if (view.getId() == R.id.tv_task_btn) {
            // A finished task only shows a toast. Type "1" runs the primary task. Any other type,
            // including null, runs the other task.
            if (org.slf4j.helpers.g_2.l(taskListBean.getTaskFinish()) == 1) {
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
    public final Loader createAssetFetcher(LoaderRegistry loaderRegistry) {
        return new AssetLoader((AssetManager) this.target, this);
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    @Override
    public final short readUnsignedByte() throws IOException {
        // read() yields 0..255 or -1. End of stream throws instead, so -1 is never returned as a
        // byte.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfDataException();
    }

    @Override
    public final void clearCache() {
        // Kind 14 does nothing. Every other kind clears the internal cache, and the external cache
        // only while storage reports "mounted".
        switch (this.kind) {
            case 14:
                break;
            default: {
                CupSettingsActivity cupSettingsActivity = ((SettingsClickListener) this.target).activity;
                Context context = cupSettingsActivity.context;
                CacheUtils.deleteRecursively(context.getCacheDir());
                if (Environment.getExternalStorageState().equals("mounted")) {
                    CacheUtils.deleteRecursively(context.getExternalCacheDir());
                }
                ToastUtils.show("清理成功!");
                // The cache is already cleared and the toast already shown. A failure while
                // refreshing the size label is only logged.
                try {
                    String formatCacheSize = CacheUtils.formatCacheSize(cupSettingsActivity.context);
                    cupSettingsActivity.tvCacheSize.setText(formatCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void loadNextPage() {
        // Kind 16 pages search results. Any other kind pages the channel category list.
        switch (this.kind) {
            case 16: {
                CupSearchActivity cupSearchActivity = (CupSearchActivity) this.target;
                // Paging continues while totalPage > page. The page is bumped before the request,
                // so it fetches the next page. For example, page 2 of 3 requests page 3, and the
                // next trigger then ends loading.
                if (cupSearchActivity.totalPage > cupSearchActivity.page) {
                    cupSearchActivity.searchAdapter.loadMoreComplete();
                    cupSearchActivity.page++;
                    // Load-more stays off while the next page is being requested.
                    cupSearchActivity.searchAdapter.setLoadMoreEnabled(false);
                    cupSearchActivity.search(cupSearchActivity.etSearch.getText().toString().trim());
                } else {
                    cupSearchActivity.searchAdapter.loadMoreComplete();
                    cupSearchActivity.searchAdapter.loadMoreEnd(true);
                }
                return;
            }
            default: {
                ChannelCategoryFragment channelCategoryFragment = (ChannelCategoryFragment) this.target;
                int start = channelCategoryFragment.start;
                // Here `start` is the upper bound that `page` is compared against.
                if (start > channelCategoryFragment.page) {
                    channelCategoryFragment.vodAdapter.loadMoreComplete();
                    channelCategoryFragment.page++;
                    channelCategoryFragment.vodAdapter.setLoadMoreEnabled(false);
                    channelCategoryFragment.viewModel.loadVodList(channelCategoryFragment.typeId, channelCategoryFragment.classId, channelCategoryFragment.langId, channelCategoryFragment.areaId, channelCategoryFragment.yearId, channelCategoryFragment.sortId, channelCategoryFragment.letter, channelCategoryFragment.page);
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
        // Kind 21 wires one button, kind 22 wires cancel and sure, and any other kind wires the
        // phone dialog.
        switch (this.kind) {
            case 21:
                ((TextView) view.findViewById(R.id.tv_positive)).setOnClickListener(new DialogButtonListener(this, adDialog, 4));
                return;
            case 22:
                TextView textView = (TextView) view.findViewById(R.id.tv_cancel);
                TextView textView2 = (TextView) view.findViewById(R.id.tv_sure);
                textView.setOnClickListener(new DialogButtonHandler(this, adDialog, 0));
                textView2.setOnClickListener(new DialogButtonHandler(this, adDialog, 1));
                return;
            default:
                final EditText editText = (EditText) view.findViewById(R.id.edt_phone);
                TextView textView3 = (TextView) view.findViewById(R.id.tv_negative);
                TextView textView4 = (TextView) view.findViewById(R.id.tv_positive);
                textView3.setOnClickListener(new DismissClickListener(adDialog, 5));
                // The handler gets the EditText itself, so the phone number is read at click time,
                // not at bind time.
                textView4.setOnClickListener(new y_2(this, editText, adDialog, 1));
                return;
        }
    }

    @Override
    public void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        // Kind 8 selects a playback scale, kind 12 an avatar, and any other kind handles the
        // download list.
        switch (this.kind) {
            case 8:
                List list = baseItemAdapter.data;
                // An empty list changes nothing and skips the redraw.
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        VodSettingsBean vodSettingsBean = (VodSettingsBean) list.get(i);
                        if (vodSettingsBean != null) {
                            // Exactly the tapped row ends up selected. Null entries are skipped.
                            if (i == position) {
                                vodSettingsBean.setSelected(true);
                                int scale = vodSettingsBean.getScale();
                                VodControllerOriginal vodControllerOriginal = (VodControllerOriginal) this.target;
                                vodControllerOriginal.setScale(scale);
                                // The scale is applied to the controller and stored under
                                // "play_scale" before the playerConfig write. A failure there
                                // leaves both of those in place.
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
                    // Every row's selection may have changed, so the whole list is redrawn.
                    baseItemAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 12:
                List list2 = baseItemAdapter.data;
                // Unlike kind 8, there is no null or empty check. Every entry must be an
                // AvatarBean, and `position` must be a valid index into data.
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    ((AvatarBean) list2.get(i2)).setSelected(i2 == position);
                }
                AvatarBean avatarBean = (AvatarBean) list2.get(position);
                CupChangeAvatarActivity cupChangeAvatarActivity = (CupChangeAvatarActivity) this.target;
                cupChangeAvatarActivity.selectedAvatar = avatarBean;
                cupChangeAvatarActivity.avatarAdapter.notifyDataSetChanged();
                return;
            default:
                DownloadTask item = (DownloadTask) baseItemAdapter.getItem(position);
                if (item != null) {
                    DownloadedFragment downloadedFragment = (DownloadedFragment) this.target;
                    DownloadAdapter downloadAdapter = downloadedFragment.downloadAdapter;
                    // In edit mode a tap toggles `checked` and redraws only that row. Otherwise it
                    // opens playback with the "url", "vodName" and "vodSeries" extras.
                    if (downloadAdapter.editMode) {
                        item.checked = !item.checked;
                        downloadAdapter.notifyItemChanged(position);
                        return;
                    } else {
                        String vodName = item.vodName;
                        String vodSeries = item.vodSeries;
                        String url = item.url;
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
    public final com.bumptech.glide.load.data.e_2 createGlideFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 1);
    }

    @Override
    public final void onRefreshListener(RefreshLayoutAction refreshLayoutAction) {
        // Both history screens restart from page 1 before reloading. Every branch then calls
        // f(500) on the layout.
        switch (this.kind) {
            case 13:
                CupGoldHistoryActivity cupGoldHistoryActivity = (CupGoldHistoryActivity) this.target;
                cupGoldHistoryActivity.page = 1;
                cupGoldHistoryActivity.loadData();
                ((SmartRefreshLayout) refreshLayoutAction).f(500);
                return;
            case 15:
                CupPromotionHistoryActivity cupPromotionHistoryActivity = (CupPromotionHistoryActivity) this.target;
                cupPromotionHistoryActivity.page = 1;
                cupPromotionHistoryActivity.loadData();
                ((SmartRefreshLayout) refreshLayoutAction).f(500);
                return;
            case 26:
                ((NetflixFragment) this.target).refresh();
                ((SmartRefreshLayout) refreshLayoutAction).f(500);
                return;
            default:
                ((HomeListFragment) this.target).refresh();
                ((SmartRefreshLayout) refreshLayoutAction).f(500);
                return;
        }
    }

    /**
     * Returns whatever the layout's e produces. onStateChanged treats null as "no animation" and
     * finishes at once.
     */
    public final ValueAnimator createSpinnerAnimator(int endSpinner) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.target;
        return smartRefreshLayout.e(endSpinner, 0, smartRefreshLayout.y, smartRefreshLayout.f);
    }

    /**
     * Counts tasks in state 2 or 3. The list is re-read on every pass and null entries are
     * skipped. If the list shrinks between size() and get(), the exception stops the loop and the
     * partial count is returned.
     */
    public final int getDownloadingCount() {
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

    /**
     * Same walk as getDownloadingCount, but counts tasks in state -1 or 1.
     */
    public final int getWaitingCount() {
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
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.target;
        // An unchanged value returns early unless the header or the footer reports e().
        if (smartRefreshLayout.b == spinner) {
            RefreshComponent header = smartRefreshLayout.p0;
            if (header == null || !header.e()) {
                FooterComponent footer = smartRefreshLayout.q0;
                if (footer == null || !((InternalAbstract) footer).e()) {
                    return;
                }
            }
        }
        int oldSpinner = smartRefreshLayout.b;
        // The new value is stored before any state change fires, so listeners see the updated
        // spinner.
        smartRefreshLayout.b = spinner;
        // States change only while a drag is in progress, and the first matching rule wins. With
        // f0 = 100 and n0 = 1.0, a spinner of 101 gives ReleaseToRefresh and 50 gives
        // PullDownToRefresh. Zero fires nothing.
        if (dragging && smartRefreshLayout.x0.isDragging) {
            if (spinner > smartRefreshLayout.f0 * smartRefreshLayout.n0) {
                if (smartRefreshLayout.w0 != RefreshStatus.ReleaseToTwoLevel) {
                    smartRefreshLayout.u0.onStateChanged(RefreshStatus.ReleaseToRefresh);
                }
            } else if (-spinner > smartRefreshLayout.h0 * smartRefreshLayout.o0 && !smartRefreshLayout.R_2) {
                smartRefreshLayout.u0.onStateChanged(RefreshStatus.ReleaseToLoad);
            } else if (spinner < 0 && !smartRefreshLayout.R_2) {
                smartRefreshLayout.u0.onStateChanged(RefreshStatus.PullUpToLoad);
            } else if (spinner > 0) {
                smartRefreshLayout.u0.onStateChanged(RefreshStatus.PullDownToRefresh);
            }
        }
        // Positive spinners go through the header rule and negative ones through the footer rule.
        // Zero goes through both, and the footer result wins when it assigns. Crossing back from
        // the opposite side snaps the content to 0. A null offset leaves the content untouched.
        NestedScrollHelper nestedScrollHelper = smartRefreshLayout.r0;
        if (nestedScrollHelper != null) {
            Integer offset;
            if (spinner >= 0) {
                HeaderComponent header = smartRefreshLayout.p0;
                if (header != null) {
                    if (smartRefreshLayout.h(smartRefreshLayout.E, header)) {
                        offset = spinner;
                    } else if (oldSpinner < 0) {
                        offset = 0;
                    } else {
                        offset = null;
                    }
                } else {
                    offset = null;
                }
            } else {
                offset = null;
            }
            if (spinner <= 0) {
                FooterComponent footer = smartRefreshLayout.q0;
                if (footer != null) {
                    if (smartRefreshLayout.h(smartRefreshLayout.F, footer)) {
                        offset = spinner;
                    } else if (oldSpinner > 0) {
                        offset = 0;
                    }
                }
            }
            if (offset != null) {
                smartRefreshLayout.r0.moveContent(offset, smartRefreshLayout.r, smartRefreshLayout.s);
                RefreshComponent header;
                // A redraw is needed when a component drawn behind the content, or with a nonzero
                // background color, moves on its own side.
                boolean headerBehind = (smartRefreshLayout.C && (header = smartRefreshLayout.p0) != null && header.getSpinnerStyle() == SpinnerMode.FixedBehind) || smartRefreshLayout.y0 != 0;
                RefreshComponent footer;
                boolean footerBehind = (smartRefreshLayout.D && (footer = smartRefreshLayout.q0) != null && footer.getSpinnerStyle() == SpinnerMode.FixedBehind) || smartRefreshLayout.z0 != 0;
                if (headerBehind && (offset.intValue() >= 0 || oldSpinner > 0) || footerBehind && (offset.intValue() <= 0 || oldSpinner < 0)) {
                    smartRefreshLayout.invalidate();
                }
            }
        }
        // The header is also updated when leaving the positive side, so it sees its return to 0.
        // For example, an offset of 150 with headerHeight 100 gives percent 1.5. A height of 0
        // divides by 1 instead.
        if ((spinner >= 0 || oldSpinner > 0) && smartRefreshLayout.p0 != null) {
            int offset = Math.max(spinner, 0);
            int headerHeight = smartRefreshLayout.f0;
            int maxDragHeight = (int) (headerHeight * smartRefreshLayout.l0);
            float percent = (offset * 1.0f) / (headerHeight == 0 ? 1 : headerHeight);
            if (smartRefreshLayout.g(smartRefreshLayout.A) || (smartRefreshLayout.w0 == RefreshStatus.RefreshFinish && !dragging)) {
                // The view is moved or relaid out, and f is called, only when the value actually
                // changed. Translate shifts the view by the spinner, and Scale requests a new
                // layout.
                if (oldSpinner != smartRefreshLayout.b) {
                    if (smartRefreshLayout.p0.getSpinnerStyle() == SpinnerMode.Translate) {
                        smartRefreshLayout.p0.getView().setTranslationY(smartRefreshLayout.b);
                        if (smartRefreshLayout.y0 != 0 && smartRefreshLayout.s0 != null && !smartRefreshLayout.h(smartRefreshLayout.E, smartRefreshLayout.p0)) {
                            smartRefreshLayout.invalidate();
                        }
                    } else if (smartRefreshLayout.p0.getSpinnerStyle() == SpinnerMode.Scale) {
                        smartRefreshLayout.p0.getView().requestLayout();
                    }
                    smartRefreshLayout.p0.f(dragging, offset, headerHeight, maxDragHeight, percent);
                }
                if (dragging && smartRefreshLayout.p0.e()) {
                    // Horizontal position as a fraction of the width. For example, j = 270 with
                    // width 1080 gives 0.25. A width of 0 divides by 1.
                    int touchX = (int) smartRefreshLayout.j;
                    int width = smartRefreshLayout.getWidth();
                    float percentX = smartRefreshLayout.j / (width == 0 ? 1 : width);
                    smartRefreshLayout.p0.d(percentX, touchX, width);
                }
            }
        }
        if ((spinner <= 0 || oldSpinner < 0) && smartRefreshLayout.q0 != null) {
            // Mirrors the header path. The offset is made positive, so a spinner of -80 gives
            // offset 80.
            int offset = -Math.min(spinner, 0);
            int footerHeight = smartRefreshLayout.h0;
            int maxDragHeight = (int) (footerHeight * smartRefreshLayout.m0);
            float percent = (offset * 1.0f) / (footerHeight == 0 ? 1 : footerHeight);
            if (smartRefreshLayout.g(smartRefreshLayout.B) || (smartRefreshLayout.w0 == RefreshStatus.LoadFinish && !dragging)) {
                if (oldSpinner != smartRefreshLayout.b) {
                    if (smartRefreshLayout.q0.getSpinnerStyle() == SpinnerMode.Translate) {
                        smartRefreshLayout.q0.getView().setTranslationY(smartRefreshLayout.b);
                        if (smartRefreshLayout.z0 != 0 && smartRefreshLayout.s0 != null && !smartRefreshLayout.h(smartRefreshLayout.F, smartRefreshLayout.q0)) {
                            smartRefreshLayout.invalidate();
                        }
                    } else if (smartRefreshLayout.q0.getSpinnerStyle() == SpinnerMode.Scale) {
                        smartRefreshLayout.q0.getView().requestLayout();
                    }
                    ((InternalAbstract) smartRefreshLayout.q0).f(dragging, offset, footerHeight, maxDragHeight, percent);
                }
                if (dragging && ((InternalAbstract) smartRefreshLayout.q0).e()) {
                    int touchX = (int) smartRefreshLayout.j;
                    int width = smartRefreshLayout.getWidth();
                    float percentX = smartRefreshLayout.j / (width != 0 ? width : 1);
                    ((InternalAbstract) smartRefreshLayout.q0).d(percentX, touchX, width);
                }
            }
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // Only socket timeouts are retried, while currentRetryCount is below the request's retry
        // count. A retry count of 2 allows up to 3 attempts. Each retry builds a fresh raw call
        // and enqueues it with this same listener.
        if ((iOException instanceof SocketTimeoutException) && ((RequestCall) this.target).currentRetryCount < ((RequestCall) this.target).request.getRetryCount()) {
            RequestCall requestCall = (RequestCall) this.target;
            requestCall.currentRetryCount++;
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
        // 404 and every code of 500 or above become NET_ERROR. All other codes, including other
        // 4xx, go through the converter.
        if (code != 404 && code < 500) {
            // With cacheMode 0, a 304 is reported as a cache error on the UI thread and is never
            // converted.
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
            try {
                // The body is cached before success is reported. A throw from the converter, the
                // cache or onSuccess itself is reported through onError along with the response.
                String body = requestCall.request.getConverter().convert(response);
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

    /**
     * Clears references before pooling so a pooled reader holds no data. It is synchronized on
     * this listener, and the deque is unbounded.
     */
    public final synchronized void recycle(GifHeaderReader reader) {
        reader.rawData = null;
        reader.header = null;
        ((ArrayDeque) this.target).offer(reader);
    }

    public final void setSpinnerState(InternalAbstract internalAbstract, int backgroundColor) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.target;
        // The Paint is created lazily, and only once a nonzero color is set.
        if (smartRefreshLayout.s0 == null && backgroundColor != 0) {
            smartRefreshLayout.s0 = new Paint();
        }
        // Components are matched with equals. A component that is neither the header nor the
        // footer is ignored.
        if (internalAbstract.equals(smartRefreshLayout.p0)) {
            smartRefreshLayout.y0 = backgroundColor;
        } else if (internalAbstract.equals(smartRefreshLayout.q0)) {
            smartRefreshLayout.z0 = backgroundColor;
        }
    }

    /**
     * Dispatches on ordinal, so reordering the RefreshStatus constants changes behavior. A state
     * the main state cannot take, while opening or while g is false, is kept through setViceState.
     */
    public final void onStateChanged(RefreshStatus state) {
        int ordinal = state.ordinal();
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.target;
        switch (ordinal) {
            case 0:
                smartRefreshLayout.l();
                return;
            case 1:
                if (smartRefreshLayout.w0.isOpening || !smartRefreshLayout.g(smartRefreshLayout.A)) {
                    smartRefreshLayout.setViceState(RefreshStatus.PullDownToRefresh);
                    return;
                } else {
                    smartRefreshLayout.j(RefreshStatus.PullDownToRefresh);
                    return;
                }
            case 2:
                RefreshStatus currentState = smartRefreshLayout.w0;
                // Pull-up states also require not finishing, and not both R_2 and G.
                if (!currentState.isOpening && !currentState.isFinishing && (!smartRefreshLayout.R_2 || !smartRefreshLayout.G)) {
                    if (smartRefreshLayout.g(smartRefreshLayout.B)) {
                        smartRefreshLayout.j(RefreshStatus.PullUpToLoad);
                        return;
                    }
                }
                smartRefreshLayout.setViceState(RefreshStatus.PullUpToLoad);
                return;
            case 3:
                if (smartRefreshLayout.w0.isOpening || !smartRefreshLayout.g(smartRefreshLayout.A)) {
                    smartRefreshLayout.setViceState(RefreshStatus.PullDownCanceled);
                    return;
                }
                smartRefreshLayout.j(RefreshStatus.PullDownCanceled);
                smartRefreshLayout.l();
                return;
            case 4:
                if (smartRefreshLayout.g(smartRefreshLayout.B) && !smartRefreshLayout.w0.isOpening) {
                    if (!smartRefreshLayout.R_2 || !smartRefreshLayout.G) {
                        smartRefreshLayout.j(RefreshStatus.PullUpCanceled);
                        smartRefreshLayout.l();
                        return;
                    }
                }
                smartRefreshLayout.setViceState(RefreshStatus.PullUpCanceled);
                return;
            case 5:
                if (smartRefreshLayout.w0.isOpening || !smartRefreshLayout.g(smartRefreshLayout.A)) {
                    smartRefreshLayout.setViceState(RefreshStatus.ReleaseToRefresh);
                    return;
                }
                smartRefreshLayout.j(RefreshStatus.ReleaseToRefresh);
                return;
            case 6:
                RefreshStatus currentState2 = smartRefreshLayout.w0;
                if (!currentState2.isOpening && !currentState2.isFinishing && (!smartRefreshLayout.R_2 || !smartRefreshLayout.G)) {
                    if (smartRefreshLayout.g(smartRefreshLayout.B)) {
                        smartRefreshLayout.j(RefreshStatus.ReleaseToLoad);
                        return;
                    }
                }
                smartRefreshLayout.setViceState(RefreshStatus.ReleaseToLoad);
                return;
            case 7:
                if (smartRefreshLayout.w0.isOpening || !smartRefreshLayout.g(smartRefreshLayout.A)) {
                    smartRefreshLayout.setViceState(RefreshStatus.ReleaseToTwoLevel);
                    return;
                } else {
                    smartRefreshLayout.j(RefreshStatus.ReleaseToTwoLevel);
                    return;
                }
            case 8:
                smartRefreshLayout.j(RefreshStatus.TwoLevelReleased);
                return;
            case 9:
                if (smartRefreshLayout.w0.isOpening || !smartRefreshLayout.g(smartRefreshLayout.A)) {
                    smartRefreshLayout.setViceState(RefreshStatus.RefreshReleased);
                    return;
                } else {
                    smartRefreshLayout.j(RefreshStatus.RefreshReleased);
                    return;
                }
            case 10:
                if (smartRefreshLayout.w0.isOpening || !smartRefreshLayout.g(smartRefreshLayout.B)) {
                    smartRefreshLayout.setViceState(RefreshStatus.LoadReleased);
                    return;
                } else {
                    smartRefreshLayout.j(RefreshStatus.LoadReleased);
                    return;
                }
            case 11:
                // Moves to RefreshReleased and animates to f0. If there is no animator, the
                // listener runs immediately with null, so completion still happens.
                final ReleaseAnimatorListener refreshListener = new ReleaseAnimatorListener(smartRefreshLayout, 1);
                smartRefreshLayout.j(RefreshStatus.RefreshReleased);
                Animator refreshAnimator = smartRefreshLayout.u0.createSpinnerAnimator(smartRefreshLayout.f0);
                if (refreshAnimator != null) {
                    refreshAnimator.addListener(refreshListener);
                }
                RefreshComponent header = smartRefreshLayout.p0;
                if (header != null) {
                    int headerHeight = smartRefreshLayout.f0;
                    header.b(smartRefreshLayout, headerHeight, (int) (smartRefreshLayout.l0 * headerHeight));
                }
                if (refreshAnimator != null) {
                    return;
                }
                refreshListener.onAnimationEnd(null);
                return;
            case 12:
                // Mirror of case 11 for loading, animating to -h0.
                final ReleaseAnimatorListener loadListener = new ReleaseAnimatorListener(smartRefreshLayout, 0);
                smartRefreshLayout.j(RefreshStatus.LoadReleased);
                Animator loadAnimator = smartRefreshLayout.u0.createSpinnerAnimator(-smartRefreshLayout.h0);
                if (loadAnimator != null) {
                    loadAnimator.addListener(loadListener);
                }
                RefreshComponent footer = smartRefreshLayout.q0;
                if (footer != null) {
                    int footerHeight = smartRefreshLayout.h0;
                    footer.b(smartRefreshLayout, footerHeight, (int) (smartRefreshLayout.m0 * footerHeight));
                }
                if (loadAnimator != null) {
                    return;
                }
                loadListener.onAnimationEnd(null);
                return;
            case 13:
                smartRefreshLayout.j(RefreshStatus.TwoLevel);
                return;
            case 14:
                // Finishing applies only from Refreshing. Any other current state ignores it.
                if (smartRefreshLayout.w0 == RefreshStatus.Refreshing) {
                    smartRefreshLayout.j(RefreshStatus.RefreshFinish);
                    return;
                }
                return;
            case 15:
                if (smartRefreshLayout.w0 == RefreshStatus.Loading) {
                    smartRefreshLayout.j(RefreshStatus.LoadFinish);
                    return;
                }
                return;
            case 16:
                smartRefreshLayout.j(RefreshStatus.TwoLevelFinish);
                return;
            default:
                return;
        }
    }

    @Override
    public final long skip(long total) throws IOException {
        // A negative count skips nothing.
        if (total < 0) {
            return 0L;
        }
        long remaining = total;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) this.target;
            long skip = inputStream.skip(remaining);
            // When skip() moves nothing, one byte is read to tell end of stream from a stall. The
            // result counts only bytes actually passed. For example, asking for 10 with 4 left
            // returns 4.
            if (skip > 0) {
                remaining -= skip;
            } else if (inputStream.read() == -1) {
                break;
            } else {
                remaining--;
            }
        }
        return total - remaining;
    }

    @Override
    public String toString() {
        // Kind 24 appends the held fragment.
        switch (this.kind) {
            case 24:
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append((FragmentHolder) this.target);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Only kind 20 gets a target here: an empty pool deque for recycle. Other kinds start with a
     * null target.
     */
    public RefreshListener(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                this.target = new ArrayDeque<>(0);
                return;
            default:
                return;
        }
    }
}
