/*
 * Runs a video player for an item named by URL, name and series taken from the launching intent.
 * init builds a player config JSON from Hawk-stored preferences and applies a saved screen
 * brightness to the window. It then attaches VodControllerOriginal to MyVideoView and calls
 * startDownload, which requests play info from MainViewModel; the results come back through
 * PlayInfoObserver on playInfoLiveData and initLiveData. The static LoadCallback.isDownloadPlaying
 * flag is true from init until onDestroy, and key and back presses reach the controller first.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.player.MyVideoView;
import com.priletec.shiguang.player.controller.VodControllerOriginal;
import com.orhanobut.hawk.Hawk;

import callback.LoadCallback;

import org.json.JSONObject;

import app.ui.listener.VodPlayClickListener;
import app.ui.listener.PlaybackPositionStore;
import app.ui.listener.VodPlayCallback;
import app.ui.listener.PlayInfoObserver;

public class CupDownloadVodPlayActivity extends BaseActivity {
    public VodControllerOriginal vodController;
    public MyVideoView videoView;
    public LinearLayout remainTimeLayout;
    public RelativeLayout adContainer;
    public VodInfo vodInfo;
    public String playUrl;
    public MainViewModel viewModel;
    public TextView playLoadTip;
    public ProgressBar loadingProgress;
    public ImageView playLoadError;
    public JSONObject playerConfig;
    public String sourceKey;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_download_vod_play;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null && vodController.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public String vodName;
    public String vodSeries;

    /**
     * Passes name and series to the controller and releases any current playback. It then builds
     * two keys from name and URL: vodName "A" with playUrl "u" gives sources "A-u" and ids
     * "A-u-subt". A null name or URL becomes the text "null" in both through string concatenation.
     */
    public final void startDownload() {
        vodController.setVodName(vodName);
        vodController.setVodSeries(vodSeries);
        if (videoView != null) {
            videoView.release();
        }
        String ids = vodName + "-" + playUrl + "-subt";
        String sources = vodName + "-" + playUrl;
        viewModel.loadPlayInfo("下载", sources, playUrl, ids);
    }

    public final long lastPosition = -1;

    @Override
    public final void init() {
        // Set first, so the static flag is already true during the rest of setup and the first
        // load; onDestroy clears it.
        LoadCallback.isDownloadPlaying = true;

        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);

        adContainer = findViewById(R.id.layoutAdContainer);
        remainTimeLayout = findViewById(R.id.layoutRemainTime);
        TextView remainTimeCountView = findViewById(R.id.tvRemainTimeCount);
        videoView = findViewById(R.id.mVideoView);
        playLoadTip = findViewById(R.id.play_load_tip);
        loadingProgress = findViewById(R.id.play_loading);
        playLoadError = findViewById(R.id.play_load_error);

        // The controller is fully configured here before it is attached to the video view below.
        vodController = new VodControllerOriginal(this);
        vodController.setIsLoadedVod(true);
        vodController.setCanChangePosition(true);
        vodController.setEnableInNormal(true);
        vodController.setGestureEnabled(true);

        adContainer.setOnClickListener(new VodPlayClickListener(this, 0));
        remainTimeLayout.setOnClickListener(new VodPlayClickListener(this, 1));

        PlaybackPositionStore mPlayerStore = new PlaybackPositionStore(this, 0);
        videoView.setProgressManager(mPlayerStore);
        vodController.setListener(new VodPlayCallback(this));
        videoView.setVideoController(vodController);

        // Two observers of the same class, told apart by tags 0 and 1, handle play info and init
        // data; both are registered before any load starts.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.playInfoLiveData.observe(this, new PlayInfoObserver(this, 0));
        viewModel.initLiveData.observe(this, new PlayInfoObserver(this, 1));

        Intent intent = getIntent();
        // Without extras nothing after this point runs: no URL, config, brightness or playback is
        // set up.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // vodInfo comes from the shared App instance, not from the bundle.
            vodInfo = App.instance.vodInfo;
            playUrl = bundle.getString("url");
            vodName = bundle.getString("vodName");
            // Only vodSeries has a default (empty string); the other extras are null when absent.
            vodSeries = bundle.getString("vodSeries", "");
            sourceKey = bundle.getString("sourceKey");
            // The object is created empty here, so every has() check below is false and each key
            // takes its stored preference or the literal default.
            playerConfig = new JSONObject();
            try {
                if (!playerConfig.has("pl"))
                    playerConfig.put("pl", Hawk.get("play_type", 1));
                if (!playerConfig.has("pr"))
                    playerConfig.put("pr", Hawk.get("play_render", 0));
                if (!playerConfig.has("ijk"))
                    playerConfig.put("ijk", Hawk.get("ijk_codec", ""));
                if (!playerConfig.has("sc"))
                    playerConfig.put("sc", Hawk.get("play_scale", 0));
                if (!playerConfig.has("sp"))
                    playerConfig.put("sp", 1f);
                if (!playerConfig.has("lsp"))
                    playerConfig.put("lsp", Hawk.get("play_long_press_speed", 3f));
                if (!playerConfig.has("st"))
                    playerConfig.put("st", 0);
                if (!playerConfig.has("et"))
                    playerConfig.put("et", 0);
                if (!playerConfig.has("voice"))
                    playerConfig.put("voice", 0);
                if (!playerConfig.has("brightness"))
                    playerConfig.put("brightness", Hawk.get("play_long_brightness", 0f));
                // getDouble reads back the stored number; on failure the error is logged and
                // brightness keeps its field value, 0 by default.
                try {
                    brightness =
                            (float) playerConfig.getDouble("brightness");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Zero means no saved brightness, so the window keeps the system setting; any
                // other value, e.g. 0.5f, is written to screenBrightness.
                if (brightness != 0) {
                    lp.screenBrightness = brightness;
                    window.setAttributes(lp);
                }

            } catch (
                    Throwable th) {
            }

            // Runs even if building the config threw part-way, in which case the controller gets
            // whatever keys were set before the failure.
            vodController.setPlayerConfig(playerConfig);

            // Load the app data first if it is not there yet
            if (LoadCallback.initBean == null) {
                // startDownload follows in the same call either way; it does not depend on this
                // branch being taken.
                viewModel.loadInit();
            }
            startDownload();
        }
    }

    public Window window = null;
    public float brightness = 0;

    @Override
    public final void onBackPressed() {
        // When the controller consumes the back press (returns true), the activity stays open.
        if (vodController.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulled after release so later null checks in this class skip it.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        // Cleared after the player is released, ending the period begun in init.
        LoadCallback.isDownloadPlaying = false;
    }

    public int retryCount = 0;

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
        if (videoView != null) {
            videoView.resume();
        }
    }
}
