/*
 * Plays one studio video in a MyVideoView driven by VodControllerOriginal, with views for DLNA
 * casting and an ad area. initViews registers with EventBus, binds the views, configures the
 * controller and observes playInfoLiveData and initLiveData. loadPlayUrl asks the view model for
 * play info for vodInfo, and showMessage retries that load once before showing an error.
 * onCreateView registers with DlnaManager, and onDestroyView undoes that, the EventBus
 * registration and the video view. Pause, resume and hide events pause or resume playback.
 */
package app.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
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

import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.player.MyVideoView;
import com.priletec.shiguang.player.controller.VodControllerOriginal;

import org.fourthline.cling.model.meta.Device;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.callback.MainViewModel;
import app.ui.listener.PlaybackPositionStore;
import app.vod.list.CupItemAdapter;
import app.base.BaseFragment;
import app.cast.CastController;
import app.dlna.DlnaManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.util2.PlayEvent;
import widget.tvrecycler.PlaybackErrorRunnable;

public class StudioPlayFragment extends BaseFragment {
    public Window window = null;
    public WindowManager.LayoutParams windowParams = null;
    public float screenBrightness = 0;
    public VodControllerOriginal vodController;
    public MyVideoView videoView;
    /**
     * 加载错误时显示
     * Loading error display
     */
    public ImageView loadErrorView;
    /**
     * 提示信息
     * Prompt message
     */
    public TextView loadTipView;
    /**
     * 加载中
     * Loading in
     */
    public ProgressBar loadingProgress;
    public TextView deviceNameView;
    public TextView deviceExitView;
    public ImageView backView;
    public RelativeLayout dlnaLayout;
    public RelativeLayout adContainer;
    public LinearLayout remainTimeLayout;
    public CupItemAdapter itemAdapter;
    public CastController dlnaHelper;
    public String playUrlCache;
    public JSONObject playInfoJson;
    public VodInfo vodInfo;
    public String vodTitle;
    public MainViewModel viewModel;
    /**
     * Cast target; it is released through DlnaManager and cleared when the view is destroyed.
     */
    public Device dlnaDevice;
    public PopupWindow firstPopup;
    public PopupWindow secondPopup;

    /**
     * Automatic retries already made for the current failure; showMessage keeps it at 0 or 1.
     */
    public int retryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_studio;
    }

    @Override
    public void initViews() {
        // Paired with unregister in onDestroyView. EventBus rejects registering the same object
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        adContainer = (RelativeLayout) findView(R.id.layoutAdContainer);
        dlnaLayout = (RelativeLayout) findView(R.id.layout_dlna);
        deviceNameView = (TextView) findView(R.id.tv_device_name);
        deviceExitView = (TextView) findView(R.id.tv_device_exit);
        backView = (ImageView) findView(R.id.iv_back);
        remainTimeLayout = (LinearLayout) findView(R.id.layoutRemainTime);
        TextView tvRemainTimeCount = (TextView) findView(R.id.tvRemainTimeCount);

        videoView = (MyVideoView) findView(R.id.mVideoView);

        loadTipView = (TextView) findView(R.id.play_load_tip);
        loadingProgress = (ProgressBar) findView(R.id.play_loading);
        loadErrorView = (ImageView) findView(R.id.play_load_error);

        // The controller is fully configured before setVideoController attaches it to the video
        // view.
        vodController = new VodControllerOriginal(context);
        vodController.setIsStudio(true);

        vodController.setCanChangePosition(true);
        vodController.setEnableInNormal(true);
        vodController.setGestureEnabled(true);


        adContainer.setOnClickListener(new DlnaClickListener(this, 3));
        remainTimeLayout.setOnClickListener(new DlnaClickListener(this, 4));

        PlaybackPositionStore progressManager = new PlaybackPositionStore(this, 2);
        videoView.setProgressManager(progressManager);
        vodController.setListener(new VodControllerListener(this));
        videoView.setVideoController(vodController);

        // Observers are bound to this fragment's view, so they stop with the view's lifecycle.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.playInfoLiveData.observe(getViewLifecycleOwner(), new PlayInfoObserver2(this, 0));
        viewModel.initLiveData.observe(getViewLifecycleOwner(), new PlayInfoObserver2(this, 1));
    }

    /**
     * Sets the opacity of the host activity's window; for example, 0.5 dims it and 1.0 restores
     * it. It needs an attached fragment, because it reaches the window through getActivity().
     */
    public void setWindowAlpha(float alpha) {
        // 获取Window的LayoutParams对象
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        // 设置透明度
        layoutParams.alpha = alpha;
        // 将修改后的LayoutParams对象重新设置到Window上
        getActivity().getWindow().setAttributes(layoutParams);
    }


    /**
     * Reports a playback failure, but the first call only retries: retryCount goes from 0 to 1 and
     * loadPlayUrl runs again. The next call resets the count to 0 and, if the fragment is still
     * attached, shows str through PlaybackErrorRunnable on the UI thread. If the fragment is
     * detached, the message is dropped.
     */
    public void showMessage(final String str, final boolean isFinish) {
        if (retryCount < 1) {
            retryCount++;
            loadPlayUrl();
            return;
        }
        retryCount = 0;
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new PlaybackErrorRunnable(this, 3, str, isFinish));
    }

    /**
     * From any landscape orientation it switches to sensor portrait and updates the controller's
     * button label. The return value is the controller's onBackPressed result, which is computed
     * in every case.
     */
    public boolean switchToPortrait() {
        int currentOrientation = getActivity().getRequestedOrientation();
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            vodController.tvLandscape.setText("竖屏");
        }
        return vodController.onBackPressed();
    }

    /**
     * Needs vodInfo; without it nothing happens. Shows a loading tip on the UI thread, resets the
     * controller's name, URL and series, releases the current playback, then asks the view model
     * for play info.
     */
    public void loadPlayUrl() {
        if (vodInfo == null) {
            return;
        }
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new UiUpdateRunnable(this, "正在获取播放信息", true, false, 1));
        }

        vodController.setVodName(vodInfo.name);
        vodController.setVodUrl(vodInfo.playUrl);
        vodController.setVodSeries("");
        if (videoView != null) {
            videoView.release();
        }
        // Two keys are built from the same fields: with sourceKey "s", id "9", playFlag "f" and
        // playIndex 2, playKey is "s-9-f-2-" and keyCode is "s9f2".
        String playKey = vodInfo.sourceKey + "-" + vodInfo.id + "-" + vodInfo.playFlag + "-" + vodInfo.playIndex + "-";
        String keyCode = vodInfo.sourceKey + vodInfo.id + vodInfo.playFlag + vodInfo.playIndex;
        viewModel.loadPlayInfo(vodInfo.playFlag, keyCode, vodInfo.playUrl, playKey);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PlayEvent event) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built and unregistered in onDestroyView.
        DlnaManager.register(context);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Nulling the view lets the pause and resume paths skip it after destruction.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (dlnaDevice != null) {
            DlnaManager.release(dlnaDevice);
            dlnaDevice = null;
        }
        DlnaManager.unregister(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding pauses and showing resumes, the same as onPause and onResume.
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
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }


}
