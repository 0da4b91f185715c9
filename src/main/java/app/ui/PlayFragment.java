/*
 * Hosts the video player on a detail screen. initView binds views, the controller and its
 * listeners, observes the view model's play-info and init data through PlayInfoObserver, and
 * starts a count-down timer. loadPlayUrl marks the chosen episode, configures the controller and
 * pause ads, releases the old stream and requests play info. showPlayError retries that once
 * before showing an error. onDestroyView undoes the setup.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.player.MyVideoView;
import com.priletec.shiguang.player.controller.VodControllerOriginal;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import app.base.BaseFragment;
import app.callback.MainViewModel;
import app.dlna.DlnaManager;
import app.util2.PlayEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import callback.LoadCallback;
import app.cast.CastController;
import widget.tvrecycler.PlaybackErrorRunnable;
import app.ui.listener.ActivityCountDownTimer;
import app.ui.listener.PlaybackPositionStore;
import app.vod.list.CupItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.meta.Device;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PlayFragment extends BaseFragment {

    public RelativeLayout layoutAdContainer;
    public ImageView ivBack;
    public LinearLayout layoutRemainTime;
    public TextView playLoadTip;
    public ProgressBar loadingBar;
    public ImageView ivLoadError;
    public RelativeLayout layoutDlna;
    public TextView tvDeviceName;
    public TextView tvDeviceExit;
    public MyVideoView videoView;
    public VodControllerOriginal controller;
    public JSONObject playRecord;
    public Window window = null;
    public WindowManager.LayoutParams windowParams = null;
    public float screenAlpha = 0;
    public PopupWindow sourcePopup;
    public PopupWindow speedPopup;
    public String playUrlTag;
    public Device dlnaDevice;
    public String sourceKey;
    public CupItemAdapter detailCache;
    public VodInfo vodInfo;
    /**
     * Only one timer runs at a time: it is cancelled and nulled before each restart in initView
     * and again in onDestroyView.
     */
    public ActivityCountDownTimer hideTimer;
    public long elapsedTime = 0;
    /**
     * Counts automatic reloads after a playback error; showPlayError allows one reload before
     * reporting the error, then resets the count.
     */
    public int retryCount = 0;
    public CastController pageState;
    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public final void initView() {
        org.slf4j.helpers.CommonUtils.onPageStart(context, "播放页");
        // Registration here is undone in onDestroyView; registering the same subscriber twice
        // makes EventBus throw, so initView must run once per view.
        EventBus.getDefault().register(this);
        layoutAdContainer = (RelativeLayout) findView(R.id.layoutAdContainer);
        layoutDlna = (RelativeLayout) findView(R.id.layout_dlna);
        tvDeviceName = (TextView) findView(R.id.tv_device_name);
        tvDeviceExit = (TextView) findView(R.id.tv_device_exit);
        ivBack = (ImageView) findView(R.id.iv_back);
        layoutRemainTime = (LinearLayout) findView(R.id.layoutRemainTime);
        TextView remainTimeCount = (TextView) findView(R.id.tvRemainTimeCount);
        videoView = (MyVideoView) findView(R.id.mVideoView);
        playLoadTip = (TextView) findView(R.id.play_load_tip);
        loadingBar = (ProgressBar) findView(R.id.play_loading);
        ivLoadError = (ImageView) findView(R.id.play_load_error);
        controller = new VodControllerOriginal(this.context);
        controller.setCanChangePosition(true);
        controller.setEnableInNormal(true);
        controller.setGestureEnabled(true);

        // Both views use PopupActionClickListener and are told apart by its mode, 4 or 5.
        layoutAdContainer.setOnClickListener(new PopupActionClickListener(this,4));
        layoutRemainTime.setOnClickListener(new PopupActionClickListener(this,5));
        videoView.setProgressManager(new PlaybackPositionStore(this,1));
        controller.setListener(new PlayerSettingsCallback(this));
        videoView.setVideoController(controller);
        //播放器初始化数据处理
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Both live-data streams go to PlayInfoObserver, mode 0 for play info and mode 1 for init
        // data; observing with this fragment ties them to its lifecycle.
        viewModel.playInfoLiveData.observe(this, new PlayInfoObserver(this,0));
        viewModel.initLiveData.observe(this, new PlayInfoObserver(this,1));

        // Any timer left from an earlier initView is cancelled, and elapsedTime reset, before a
        // new one starts.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        elapsedTime = 0;
        hideTimer = new ActivityCountDownTimer(this,4);
        hideTimer.start();
    }

    ///设置屏幕透明度
    public final void setWindowAlpha(float alpha) {
        // Reads, changes and writes back the activity window's attributes, where alpha 1 is opaque
        // and 0 fully transparent; it needs an attached activity.
        WindowManager.LayoutParams lpNew = getActivity().getWindow().getAttributes();
        lpNew.alpha = alpha;
        getActivity().getWindow().setAttributes(lpNew);
    }

    public final void showPlayError(String errorTip, boolean isMightNeedVpn) {
        // On the first failure, retryCount goes from 0 to 1 and the same episode reloads. On the
        // second, it returns to 0 and the error shows, so the next error again gets one retry.
        if (retryCount < 1) {
            ++retryCount;
            loadPlayUrl();
        } else {
            retryCount = 0;
            // The error view is posted to the UI thread only while the fragment is added and has
            // an activity.
            if (!isAdded()) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new PlaybackErrorRunnable(this, 2, errorTip, isMightNeedVpn));
        }
    }

    public final boolean exitFullScreen() {
        int orientation = getActivity().getRequestedOrientation();
        // Values 0, 6 and 8 are the landscape, sensor-landscape and reverse-landscape orientations
        // of ActivityInfo; any of them switches to 7 (sensor portrait) and updates the
        // controller's label.
        if (orientation == 0 || orientation == 6 || orientation == 8) {
            getActivity().setRequestedOrientation(7);
            controller.tvOrientation.setText("竖屏");
        }
        if (controller.handleBackPress()) {
            return true;
        } else {
            return false;
        }
    }

    public final void loadPlayUrl() {
        if (vodInfo == null) return;
        try {
            // Episodes are looked up by the current playFlag. If that flag has no list, or
            // playIndex is not below the list's size, nothing happens.
            List<VodInfo.VodSeries> seriesList = vodInfo.seriesMap.get(vodInfo.playFlag);
            if (seriesList != null && seriesList.size() > vodInfo.playIndex) {
                //选集
                for (int i = 0; i < seriesList.size(); i++) {
                    // Only the episode at playIndex ends up with selected set.
                    VodInfo.VodSeries seriesFlagItem = seriesList.get(i);
                    seriesFlagItem.selected = i == vodInfo.playIndex;
                }
                VodInfo.VodSeries feature = seriesList.get(vodInfo.playIndex);
                // PlayEvent code 0 tells EventBus subscribers which index is now playing.
                EventBus.getDefault().post(new PlayEvent(0, vodInfo.playIndex));
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(new UiUpdateRunnable(this, "正在获取播放信息", true, false, 0));
                }
                controller.setVodName(vodInfo.name);
                controller.setVodUrl(vodInfo.playUrl);
                controller.setVodSeries(feature.name);
                controller.setVideoList(seriesList);

                // The host activity is cast to CupDetailActivity. Its pause ads and their interval
                // replace any list the controller held before.
                CupDetailActivity detailActivity = (CupDetailActivity) getActivity();
                if (detailActivity != null) {
                    ArrayList pauseImageAds = detailActivity.pauseImageAds;
                    int pauseAdNum = detailActivity.pauseAdNum;
                    if (pauseImageAds != null) {
                        if (controller.pauseAdvs == null) {
                            controller.pauseAdvs = new ArrayList<>();
                        } else {
                            controller.pauseAdvs.clear();
                        }
                        controller.pauseAdvs.addAll(pauseImageAds);
                        controller.pauseAdInterval = pauseAdNum;
                    }
                }
                if (videoView != null) {
                    videoView.release();
                }

                // Example: sourceKey "s", id "12", playFlag "f", playIndex 0 and episode name "E1"
                // give "s-12-f-0-E1-subt" here and "s12f0E1" for playTitleInfo.
                String subtUrl = vodInfo.sourceKey + "-"
                        + vodInfo.id + "-"
                        + vodInfo.playFlag + "-"
                        + vodInfo.playIndex + "-"
                        + feature.name + "-subt";

                String playTitleInfo = vodInfo.sourceKey + vodInfo.id + vodInfo.playFlag + vodInfo.playIndex + feature.name;
                // An episode whose ad field is "1" sets the static LoadCallback.isAd flag before
                // the request; any other value clears it.
                boolean playPreload = TextUtils.equals(feature.ad, "1");
                LoadCallback.isAd = playPreload;
                viewModel.loadPlayInfo(vodInfo.playFlag, playTitleInfo, feature.url, subtUrl);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DlnaManager instance = DlnaManager.INSTANCE;
        DlnaManager.bind(context);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        org.slf4j.helpers.CommonUtils.onPageEnd(context, "播放页");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Teardown releases the EventBus subscription, the video player, any DLNA device, the
        // DlnaManager binding from onCreateView and the timer.
        EventBus.getDefault().unregister(this);
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (dlnaDevice != null) {
            DlnaManager instance = DlnaManager.INSTANCE;
            DlnaManager.release(dlnaDevice);
            dlnaDevice = null;
        }
        DlnaManager instance = DlnaManager.INSTANCE;
        DlnaManager.unbind(context);

        com.bumptech.glide.c_2.n( "4", "" + elapsedTime);

        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        App.instance.getClass();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Hiding the fragment pauses the video and showing it resumes playback, before the
        // superclass is told.
        if (hidden) {
            if (videoView != null) {
                videoView.pause();
            }
        } else {
            if (videoView != null) {
                videoView.resume();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Local playback is resumed only while the DLNA panel is not visible.
        if (videoView != null && layoutDlna.getVisibility() != View.VISIBLE) {
            videoView.resume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PlayEvent event) {

    }
}
