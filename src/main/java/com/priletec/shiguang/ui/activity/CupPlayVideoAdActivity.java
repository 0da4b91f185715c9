/*
 * Plays a full-screen video ad whose URL, link, id, duration and task id arrive as intent extras.
 * init reads the extras, wires the back icon and video taps to one click listener, shows a loading
 * indicator, then starts playback with an AdPlaybackListener watching player state. While canExit
 * is false, back presses open a warning dialog instead of leaving. onDestroy stops and releases
 * the player and cancels any timer stored in countDownTimer.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.player.MyVideoView;

import app.video.download.TaskDispatcher;

import dialog.AdDialog;

import org.slf4j.helpers.CommonUtils;

import app.ui.listener.ActivityCountDownTimer;
import app.ui.listener.AdPlaybackListener;
import app.ui.listener.PlayVideoAdClickListener;

import helper.AccountManager;

public class CupPlayVideoAdActivity extends BaseActivity{

    public String advUrl;
    public String advLink;
    public ImageView backIcon;
    public MyVideoView videoView;
    public TextView skipText;
    public long advDurationMs = 0;
    public long startTimeMs = 0;
    public MainViewModel viewModel;

    public ActivityCountDownTimer countDownTimer;
    public String advId;
    public String advTime;
    public String taskId;
    /**
     * Defaults to false; onBackPressed reads it to choose between the warning dialog and a normal
     * back.
     */
    public boolean canExit;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_play_video_ad;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        Intent intent = getIntent();
        // Without an intent or extras, all ad fields stay null and advDurationMs keeps its initial
        // 0.
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                advUrl = bundle.getString("advUrl");
                advLink = bundle.getString("advLink");
                advId = bundle.getString("advId");
                advTime = bundle.getString("advTime");
                taskId = bundle.getString("taskId");
                // Derived from the advTime extra. When advTime is absent, the result depends on
                // how CommonUtils.l treats null.
                advDurationMs = CommonUtils.toInt(advTime);
            }
        }
        
        backIcon = (ImageView) findViewById(R.id.iv_back);
        skipText = (TextView) findViewById(R.id.tv_skip);
        videoView = (MyVideoView) findViewById(R.id.video_view);

        // Both views share one listener class; the second argument, 0 for the back icon and 1 for
        // the video, selects the action it runs.
        backIcon.setOnClickListener(new PlayVideoAdClickListener(this, 0));
        videoView.setOnClickListener(new PlayVideoAdClickListener(this, 1));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        AccountManager.getInstance().showLoading(activity);

        // URL, scale type and the state listener are all set before start, so the listener is
        // already attached when playback begins.
        videoView.setUrl(advUrl);
        videoView.setScreenScaleType(3);
        videoView.addOnStateChangeListener(new AdPlaybackListener(this));
        videoView.start();
    }

    @Override
    public final void onBackPressed() {
        if(!canExit){
            // The dialog receives a TaskDispatcher with code 29, which wraps another one with code
            // 20 bound to this activity.
            TaskDispatcher exitAction = new TaskDispatcher((Object) this, 20);
            if(activity != null){
                AdDialog.build(activity, R.layout.dialog_warn, new TaskDispatcher(exitAction, 29)).show(true);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stop is called only while playing; release runs whenever the view exists, playing or
        // not.
        if(videoView != null){
            if(videoView.isPlaying()){
                videoView.getMediaPlayer().stop();
            }
            videoView.release();
        }
        // Cancelled and cleared so no pending tick runs against the destroyed activity.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
