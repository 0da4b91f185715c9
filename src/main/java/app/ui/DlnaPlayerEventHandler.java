/*
 * Routes DLNA cast events, a cast-exit confirmation, paged loading, pull-to-refresh and game taps
 * to the fragments that own the affected views. On connect and disconnect it swaps local playback
 * and the cast panel on a StudioPlayFragment reached through target, and onConfirm undoes a cast
 * on a PlayFragment. onLoadMore and onRefresh move or reset each fragment's page counter and call
 * its loader. onItemClick posts an encoded request for a game's play address.
 */
package app.ui;

import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import android.view.View;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.BaseGameBean;
import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import adapter.BaseItemAdapter;
import app.base.BaseFragment;
import app.adapter.ItemClickListener;
import app.adapter.RetryCallback;
import app.callback.MainViewModel;
import app.callback.ResponseCallback;
import app.cast.CastController;
import app.cast.OnDeviceActionListener;
import helper.AccountManager;
import helper.CryptoUtils;
import request.PostRequest;
import parser.ImageSizeParser;
import state.LoginState;
import config.ApiConfig;
import app.media.ImageStreamReader;
import app.player.OnPlayerEventListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.util.CallbackHub;
import app.util.ToastUtils;

import upnp.CastManager;

import java.util.HashMap;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.lastchange.EventedValue;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * One class serves many callbacks. kind selects the branch in onLoadMore and onRefresh, and target
 * must match the cast in each method. That is ImageStreamReader for connect and disconnect,
 * PopupActionClickListener for onConfirm, and a games page fragment for onItemClick. A different type
 * throws ClassCastException.
 */
public final class DlnaPlayerEventHandler implements RetryCallback, OnPlayerEventListener, ItemClickListener, ImageSizeParser, OnDeviceActionListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    /**
     * Chooses the onLoadMore and onRefresh branch; a value with no case falls to default, where
     * target is cast to SecurityPopupTarget or GameOrderFragment.
     */
    public final int kind;

    public final Object target;

    public DlnaPlayerEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConnected(Device device) {
        Log.d("DLNACastManager", "onConnected: " + device.getDetails().getFriendlyName());
        Log.d("DLNACastManager", "onConnected: " + device.getDetails().getBaseURL());
        Log.d("DLNACastManager", "onConnected: " + device.getDetails().getUpc());
        Log.d("DLNACastManager", "onConnected: " + device.getDetails().getSerialNumber());
        // The reader carries three payloads: parsers holds the fragment, and stream and
        // decodeOptions become startCast's first and second arguments, so both must be Strings or
        // the casts throw.
        ImageStreamReader t = (ImageStreamReader) target;
        StudioPlayFragment fragment = (StudioPlayFragment) t.parsers;
        fragment.dlnaDevice = device;
        fragment.dlnaLayout.setVisibility(View.VISIBLE);
        // Local playback is paused before casting starts, so the phone and the renderer do not
        // play at once.
        BaseVideoView browserView = fragment.videoView;
        if (browserView != null) {
            browserView.pause();
        }
        //设备名称
        fragment.deviceNameView.setText(device.getDetails().getFriendlyName());
        CastController castController = fragment.dlnaHelper;
        String string = (String) t.stream;
        String string2 = (String) t.decodeOptions;
        CallbackHub callbackHub = new CallbackHub();
        castController.startCast(string, string2, callbackHub);
    }

    @Override
    public void onEventChanged(EventedValue value) {
        Log.d("DLNACastManager", "onEventChanged: " + value.getName());
    }

    @Override
    public void onDisconnected(Device device) {
        Log.d("DLNACastManager", "onDisconnected: " + device.getDetails().getFriendlyName());
        ImageStreamReader t = (ImageStreamReader) target;
        ((StudioPlayFragment) t.parsers).dlnaLayout.setVisibility(View.GONE);
        // Reverses onConnected: the cast panel is hidden and the paused local video resumes.
        BaseVideoView browserView = ((StudioPlayFragment) t.parsers).videoView;
        if (browserView != null) {
            browserView.resume();
        }
    }

    @Override
    public void onConfirm() {
        // Runs when the exit dialog opened by PopupActionClickListener kind 1 is confirmed; target
        // is that listener, and its owner is the PlayFragment being restored.
        PopupActionClickListener t = (PopupActionClickListener) target;
        PlayFragment fragment = t.owner;
        //停止播放
        CastController controller = fragment.pageState;
        if (controller != null) {
            controller.stop();
        }
        //DLNA设备
        Device device = fragment.dlnaDevice;
        if (device != null) {
            //断开连接
            CastManager.INSTANCE.disconnect(device);
            // Clearing dlnaDevice keeps PopupActionClickListener kind 1 from offering the exit
            // dialog again for a device already disconnected.
            fragment.dlnaDevice = null;
        }
        fragment.layoutDlna.setVisibility(View.GONE);
        BaseVideoView browserView = fragment.videoView;
        if (browserView != null) {
            // A paused player resumes at its position; in any other state start() is called and
            // the controller is shown.
            if (browserView.getCurrentPlayState() == BaseVideoView.STATE_PAUSED) {
                fragment.videoView.resume();
            } else {
                fragment.videoView.start();
                fragment.controller.show();
            }
        }
    }

    @Override
    public void onLoadMore() {
        switch (kind) {
            case 0: {
                NoticeMsgFragment t = (NoticeMsgFragment) target;
                // The next page loads only while loadingFlag exceeds page, and page is incremented
                // before loadNotices runs; e.g. loadingFlag 3 with page 2 loads with page 3, and
                // at page 3 the else branch runs.
                if (t.loadingFlag > t.page) {
                    t.noticeAdapter.h();
                    t.page++;
                    t.noticeAdapter.o(false);
                    t.loadNotices();
                } else {
                    t.noticeAdapter.h();
                    t.noticeAdapter.i(true);
                }
                break;
            }
            default: {
                SecurityPopupTarget t = (SecurityPopupTarget) target;
                // More pages load only while pageTotal exceeds page. pageTotal 5 with
                // page 4 loads page 5, then stops.
                if (t.pageTotal > t.page) {
                    t.refreshLayout.h();
                    t.page = t.page + 1;
                    t.refreshLayout.o(false);
                    AccountManager.getInstance().showLoading(t.mContext);
                    // Without a studioVod, the comment request goes out with an empty liveId.
                    String liveId = "";
                    StudioVodListBean.StudioVod studioVod = t.studioVod;
                    if (studioVod != null) {
                        liveId = studioVod.getLiveId();
                    }
                    t.viewModel.loadComment(t.page, liveId, "13");
                } else {
                    t.refreshLayout.h();
                    t.refreshLayout.i(true);
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        // The target is the games page the grid is on (GameRecFragment or GameCommentFragment).
        BaseFragment t = (BaseFragment) target;
        // A null item shows a toast and ends the tap; the cast requires the grid to hold
        // BaseGameBean items.
        BaseGameBean game = (BaseGameBean) adapter.getItem(position);
        if (game == null) {
            ToastUtils.showToast("游戏异常");
            return;
        }
        String gameId = game.getGameId();
        String businessId = game.getGameGameid();
        AccountManager.getInstance().showLoading(t.mContext);
        // When this check returns false, no request is made and the login activity opens instead.
        boolean isLogin = com.bumptech.glide.c_2.f();
        if (isLogin) {
            // The view model is scoped to fragment t, so repeated taps reuse one instance.
            MainViewModel mainViewModel = new ViewModelProvider(t).get(MainViewModel.class);
            try {
                App app = App.instance;
                // In the restricted state the loading indicator is hidden and no request is sent.
                if (LoginState.isRestricted()) {
                    AccountManager.getInstance().hideLoading();
                } else {
                    String url = ApiConfig.getBaseUrl() + "/api/game/playUrl";
                    // The body is the common parameters plus the game id and a null token,
                    // serialized to JSON, passed through CryptoUtils.encode and posted as the
                    // single form field data.
                    HashMap params = MainViewModel.commonParams();
                    params.put("id", gameId);
                    params.put("token", null);
                    // Gson omits null map values by default, so the token key does not appear in
                    // this JSON.
                    String jsonString = new Gson().toJson(params);
                    String data = CryptoUtils.encode(jsonString);
                    // The reply is handled by a ResponseCallback bound to mainViewModel and given
                    // 25.
                    new PostRequest(url).params("data", data, new boolean[0]).execute(new ResponseCallback(mainViewModel, 25));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // On any exception while building or sending the request, null is posted to
                // pwdLiveData so its observers are still notified.
                mainViewModel.pwdLiveData.postValue(null);
            }
        } else {
            t.openActivity(CupPhoneLoginActivity.class);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each numbered case resets its fragment's page counter to 1 before reloading, so a
        // refresh restarts from the first page; the default GameOrderFragment case reloads without
        // a counter.
        switch (kind) {
            case 2: {
                ReceiveRecordsFragment t = (ReceiveRecordsFragment) target;
                t.page = 1;
                t.loadRecords();
                ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
                break;
            }
            case 3: {
                WithdrawRecordsFragment t = (WithdrawRecordsFragment) target;
                t.pageNumber = 1;
                t.loadRecords();
                ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
                break;
            }
            case 4: {
                CollectVodFragment t = (CollectVodFragment) target;
                t.pageIndex = 1;
                t.loadFavorites();
                ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
                break;
            }
            case 5: {
                FavoriteStudioFragment t = (FavoriteStudioFragment) target;
                t.page = 1;
                t.loadStudioList();
                ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
                break;
            }
            case 6: {
                FavVodFragment t = (FavVodFragment) target;
                t.page = 1;
                t.loadFavHistory();
                ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
                break;
            }
            case 7: {
                ShortHistoryFragment t = (ShortHistoryFragment) target;
                t.page = 1;
                t.loadHistory();
                ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
                break;
            }
            case 8: {
                GameOrderListFragment t = (GameOrderListFragment) target;
                t.pageNumber = 1;
                // This case passes page 1 straight to the view model instead of going through a
                // fragment loader.
                t.viewModel.loadOrderList(1);
                ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
                break;
            }
            default: {
                GameOrderFragment t = (GameOrderFragment) target;
                t.loadOrders();
                ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
                break;
            }
        }
    }
}
