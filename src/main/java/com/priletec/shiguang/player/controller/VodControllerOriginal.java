/*
 * Drives the control layer of a video-on-demand player. It binds the control views, reacts to the
 * player's state and progress callbacks, and turns touch, long-press and remote-key input into
 * calls on host. Playback settings live in the shared JSONObject playerConfig: setters write into
 * it, persist it through listener.saveConfig() and refresh the labels with updateSettingsLabels.
 * Control visibility is driven by numbered messages on mainHandler and by delayed runnables on
 * uiHandler, so initView must run before anything that uses uiHandler, autoHideRunnable or the
 * bound views. Pause ads come as a full-screen dialog picked at random in playOrShowPauseAd, and
 * as a banner overlay added in showPausedState and removed by showPlayingState.
 */
package com.priletec.shiguang.player.controller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;

import app.vod.list.BannerImageAdapter;
import app.vod.list.CupItemAdapter;
import app.vod.list.VodSeriesAdapter;

import callback.LoadCallback;

import app.media.BannerClickListener;

import base.AdCloseListener;
import adapter.BaseItemAdapter;

import cc.vod.film.R;

import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.bean.InitBean;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.bean.VodSettingsBean;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.youth.banner.Banner;

import control.ContentViewModel;
import control.PauseAdClickListener;
import app.vod.listener.VodControlClickListener;
import control.VodListItemClickListener;
import app.vod.listener.VodLongClickListener;
import app.vod.listener.VodSeekBarListener;
import app.vod.listener.VodSeriesClickListener;
import app.vod.listener.VodTickRunnable;
import app.vod.listener.VodTouchListener;
import control.VolumeSeekBarListener;

import dialog.AdDialog;

import app.dispatch.RefreshListener;

import com.priletec.shiguang.player.ink.VodControllerDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.collections.PrefUtils;

import org.json.JSONObject;

import app.util3.DateUtils;

import app.openid.BannerTracker;

import player.PlayerHelper;

import playerview.PlayerWrapper;

import host.VideoPlayerHost;

public class VodControllerOriginal extends BaseController {
    /**
     * Compared against the stored "voice" value in initSettingsPanel; a stored 0, or a missing
     * key, makes the panel fall back to the current system music volume.
     */
    public static final int DEFAULT_VALUE = 0;
    public SeekBar voiceSeekBar;
    public TextView screenText;
    public SeekBar screenSeekBar;
    public LinearLayout headerLayout;
    public SeekBar headerSeekBar;
    public TextView headerProgressText;
    public LinearLayout tailLayout;
    public SeekBar tailSeekBar;
    public TextView tailProgressText;
    public LinearLayout speedListLayout;
    public SeekBar progressSeekBar;
    public RecyclerView speedList;
    public ImageView screenCastIcon;
    public RecyclerView scaleList;
    public TextView leftTimeText;
    public LinearLayout pressListLayout;
    public TextView timeText;
    public RecyclerView pressList;
    public TextView rightTimeText;
    /**
     * Set just before handleBackPress forwards back to the activity; the next handleBackPress call
     * sees it, clears it and returns false instead of forwarding again.
     */
    public boolean backPressPending;
    /**
     * While true, onProgressUpdate returns at once, so the time labels, the seek bar and the
     * end-of-episode skip are all left untouched.
     */
    public boolean isProgressLocked;
    public VodSeriesAdapter adapter;
    public LinearLayout progressContainer;
    public TextView progressText;
    public ImageView progressImg;
    public Handler uiHandler;
    public LinearLayout middleContainer;
    public VodTickRunnable autoHideRunnable;
    public ImageView lockIcon;
    public ImageView backwardIcon;
    public ImageView statusImg;
    /**
     * Set by setIsLoadedVod; when true, handleBackPress forwards to the activity and state 3 does
     * not re-show the full-screen, status and screen-cast views.
     */
    public boolean isLoadedVod;
    /**
     * Set by setIsStudio; when true the settings panel hides its header, tail, speed and press
     * sections, and a long press does not change the speed.
     */
    public boolean isStudio;
    public ImageView forwardIcon;
    public LinearLayout bottomContainer;
    public LinearLayout topLeftContainer;
    public LinearLayout topRightContainer;
    public ImageView settingsIcon;
    public View settingsPlaceholder;
    /**
     * Size of the last non-null list passed to setVideoList, recorded even before the adapter
     * exists.
     */
    public int seriesCount;
    public LinearLayout speedUpLayout;
    /**
     * Read by showPausedState, which casts only its first element to PauseAdv and ignores the
     * rest.
     */
    public ArrayList pauseAdvs;
    /**
     * Banner container currently added to rootView, or null; removePauseBanner uses it so that at
     * most one banner is tracked at a time.
     */
    private View pauseBannerView;
    public TextView speedUpText;
    public TextView vodNameText;
    public TextView seriesText;
    public ContentViewModel listener;
    public TextView netSpeedText;
    public ImageView playPauseButton;
    public ImageView playNextButton;
    public ImageView playSoundButton;
    public TextView playCollectionText;
    public boolean isLongPressing;
    public RecyclerView vodList;
    public FrameLayout rootView;
    public ImageView fullScreenButton;
    public View placeholderView;
    public TextView playScaleText;
    public TextView playSpeedText;
    public TextView sysTimeText;
    public TextView portraitLandscapeText;
    public View backButton;
    public NestedScrollView settingsScrollView;
    public TextView voiceText;
    /**
     * Mode-3 runnable that refreshMiddleControls posts on mainHandler 3000 ms ahead while playback
     * runs.
     */
    public final VodTickRunnable hideControlsRunnable = new VodTickRunnable(this, 3);
    public boolean pendingFlag = false;
    /**
     * Delay in ms for autoHideRunnable after taps, keys and setting changes; state 3 uses 3000
     * instead.
     */
    public final int hideDelayMs = 6000;
    /**
     * Last state passed to onPlayStateChanged; onLongPress refuses to speed up while it is 4.
     */
    public int playState = 0;
    /**
     * Armed by setPlayerConfig and used up by the next state 3, which then drops messages 1002 and
     * 1003 and schedules autoHideRunnable once.
     */
    public boolean pendingTimerReset = false;
    public final ArrayList adList = new ArrayList<>();
    /**
     * Posted on mainHandler on each attach and removed on detach, so at most one copy is pending.
     */
    public final VodTickRunnable attachRunnable = new VodTickRunnable(this, 2);
    public Window window = null;
    public WindowManager.LayoutParams windowParams = null;
    /**
     * Window brightness read from config key "brightness", in the 0 to 1 range of
     * screenBrightness. A value of 0 leaves the window alone, and the value is shown ×100 on
     * screenSeekBar.
     */
    public float brightness = 0f;
    /**
     * Kept by reference from setPlayerConfig and changed in place with put, so the caller's object
     * sees speed and scale changes. Keys read here include sp, lsp, sc, st, et, voice, brightness
     * and pl.
     */
    public JSONObject playerConfig = null;
    /**
     * Counts showPausedState calls made once playPauseButton is bound; it is never reset here.
     */
    public int pauseCount = 0;
    /**
     * Banner cadence for showPausedState: 0 shows a banner on every pause, while N shows one
     * whenever pauseCount is a multiple of N.
     */
    public int pauseAdInterval = 0;
    /**
     * Lets onProgressUpdate trigger the end-time skip once; it is cleared when the skip fires and
     * re-armed by restartAutoSkip.
     */
    public boolean endSkipPending = true;
    /**
     * Set on the first left/right ACTION_DOWN of a key seek, and cleared together with seekTarget
     * and seekOffset when ACTION_UP applies the seek.
     */
    public boolean seekingActive = false;
    public int seekTarget = 0;
    /**
     * Offset in ms built up by repeated left/right presses, added each time to the position read
     * at that press.
     */
    public long seekOffset = 0L;
    /**
     * Speed restored when a long press ends; setSpeed also updates it, so a later release returns
     * to the chosen speed.
     */
    public float speedBeforePress = 1.0f;

    public VodControllerOriginal(@NonNull Context context) {
        super(context);
        // delegate, an inherited field, is set after super(context) to a mode-6
        // VodControllerDelegate bound to this controller and context.
        this.delegate = new VodControllerDelegate(this, context, 6);
    }

    private List<VodSettingsBean> getPressList(){
        // Builds the long-press speed choices 1.5x, 2.0x, 2.5x and 3.0x. The value 1.5 + 0.5·i
        // first passes 3.0 at i = 4 (3.5), where the loop breaks, so only four of the 20
        // iterations add an entry.
        List<VodSettingsBean> voidSettingsBeans = new ArrayList<>();
        float currentSpeed = 0;
        // If "lsp" is missing or playerConfig is null, the exception is logged and currentSpeed
        // stays 0, so no entry is marked selected.
        try {
            currentSpeed = (float) playerConfig.getDouble("lsp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 20; i++) {
            float value = 1.5f + 0.5f * i;
            if (value<=3.0f){
                VodSettingsBean voidSettings = new VodSettingsBean();
                voidSettings.setSettingsName(value+"x");
                voidSettings.setSpeed(value);
                // Exact float equality works because these half steps are exactly representable; a
                // stored 1.75 would match no entry.
                voidSettings.setSelected(currentSpeed == value);
                voidSettingsBeans.add(voidSettings);
            }else {
                break;
            }
        }
        return voidSettingsBeans;
    }

    private List<VodSettingsBean> getScaleList(){
        // Returns six fixed choices whose scale codes 0 to 5 are the values that setScale later
        // passes to setScreenScaleType.
        List<VodSettingsBean> voidSettingsBeans = new ArrayList<>();
        int scale = 0;
        try {
            // A missing "sc" leaves scale at 0, so the first entry is selected.
            scale = playerConfig.getInt("sc");
        } catch (Exception e) {
            e.printStackTrace();
        }

        VodSettingsBean voidSettings = new VodSettingsBean();
        voidSettings.setSettingsName("默认");
        voidSettings.setScale(0);
        voidSettings.setSelected(scale == 0);
        voidSettingsBeans.add(voidSettings);

        VodSettingsBean voidSettings1 = new VodSettingsBean();
        voidSettings1.setSettingsName("16:9");
        voidSettings1.setScale(1);
        voidSettings1.setSelected(scale == 1);
        voidSettingsBeans.add(voidSettings1);

        VodSettingsBean voidSettings2 = new VodSettingsBean();
        voidSettings2.setSettingsName("4:3");
        voidSettings2.setScale(2);
        voidSettings2.setSelected(scale == 2);
        voidSettingsBeans.add(voidSettings2);

        VodSettingsBean voidSettings3 = new VodSettingsBean();
        voidSettings3.setSettingsName("填充");
        voidSettings3.setScale(3);
        voidSettings3.setSelected(scale == 3);
        voidSettingsBeans.add(voidSettings3);

        VodSettingsBean voidSettings4 = new VodSettingsBean();
        voidSettings4.setSettingsName("原始");
        voidSettings4.setScale(4);
        voidSettings4.setSelected(scale == 4);
        voidSettingsBeans.add(voidSettings4);

        VodSettingsBean voidSettings5 = new VodSettingsBean();
        voidSettings5.setSettingsName("裁切");
        voidSettings5.setScale(5);
        voidSettings5.setSelected(scale == 5);
        voidSettingsBeans.add(voidSettings5);
        return voidSettingsBeans;
    }

    private List<VodSettingsBean> getSpeedList(){
        // Builds 11 playback speeds from 0.5x to 3.0x in 0.25 steps: i = 10 gives 3.0, and i = 11
        // gives 3.25, which breaks the loop.
        List<VodSettingsBean> voidSettingsBeans = new ArrayList<>();
        float currentSpeed = 0;
        try {
            // Selection compares against "sp", the speed in use; if the key is missing, no entry
            // is selected.
            currentSpeed = (float) playerConfig.getDouble("sp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 20; i++) {
            float value = 0.5f + 0.25f * i;
            if (value<=3.0f){
                VodSettingsBean voidSettings = new VodSettingsBean();
                voidSettings.setSettingsName(value+"x");
                voidSettings.setSpeed(value);
                voidSettings.setSelected(currentSpeed == value);
                voidSettingsBeans.add(voidSettings);
            }else {
                break;
            }
        }
        return voidSettingsBeans;
    }

    // Shows the middle controls and schedules hiding them while playing
    public static void refreshMiddleControls(VodControllerOriginal controller){
        controller.middleContainer.setVisibility(View.VISIBLE);
        // Outside full screen the lock and seek icons become INVISIBLE rather than GONE, so the
        // middle row keeps its layout.
        if (((PlayerWrapper) controller.host.player).isFullScreen()) {
            controller.lockIcon.setVisibility(View.VISIBLE);
            controller.backwardIcon.setVisibility(View.VISIBLE);
            controller.forwardIcon.setVisibility(View.VISIBLE);
        } else {
            controller.lockIcon.setVisibility(View.INVISIBLE);
            controller.backwardIcon.setVisibility(View.INVISIBLE);
            controller.forwardIcon.setVisibility(View.INVISIBLE);
        }
        if (((PlayerWrapper) controller.host.player).isPlaying()) {
            // Removing before posting leaves a single pending hide; while paused nothing is
            // scheduled, so the controls stay up.
            Handler handler = controller.mainHandler;
            handler.removeCallbacks(controller.hideControlsRunnable);
            handler.postDelayed(controller.hideControlsRunnable, 3000);
        }
    }

    // Counts the request and tells whether a full-screen ad is due
    public static boolean isFullAdDue(VodControllerOriginal controller) {
        // The static counter goes up on every call, even when the result is false, and nothing
        // here resets it.
        LoadCallback.fullAdCounter++;
        long rewardDeadline = (Long) PrefUtils.get(0L, "deadline_reward_no_ad");
        long pauseDeadline = (Long) PrefUtils.get(0L, "deadline_pause_no_ad");
        // Both no-ad deadlines must have passed, and the stored default of 0 counts as passed. The
        // ad is then due once the counter exceeds playPauseCount: with playPauseCount 2, the third
        // call returns true, and so does every later one.
        return rewardDeadline <= System.currentTimeMillis() && pauseDeadline <= System.currentTimeMillis()
                ? LoadCallback.fullAdCounter > LoadCallback.playPauseCount
                : false;
    }

    public static void playOrShowPauseAd(VodControllerOriginal controller){
        // Each missing level of ad config, an empty full-ad list or a null pick falls through to
        // starting playback and switching both icons to the pause image; only the dialog branch
        // leaves playback untouched.
        InitBean adConf = LoadCallback.initBean;
        if (adConf != null){
            InitBean.Advconf advconf = adConf.getAdvconf();
            if(advconf == null){
                controller.host.start();
                controller.playPauseButton.setImageResource(R.drawable.icon_home_pause);
                controller.statusImg.setImageResource(R.drawable.icon_home_pause);
                return;
            }
            int rewardNoAdTime = org.slf4j.helpers.CommonUtils.toInt(advconf.getRewardNoAdTime());
            InitBean.Advconf.VodDetails vodDetails = advconf.getVodDetails();
            if (vodDetails != null){
                List<InitBean.Advconf.VodDetails.FullAdv> fullAdvsList = vodDetails.getFullAdv();
                if (fullAdvsList == null || fullAdvsList.size() == 0){
                    controller.host.start();
                    controller.playPauseButton.setImageResource(R.drawable.icon_home_pause);
                    controller.statusImg.setImageResource(R.drawable.icon_home_pause);
                }else {
                    // One ad is picked uniformly at random from the list on each call.
                    Random random = new Random();
                    int idx = random.nextInt(fullAdvsList.size());
                    InitBean.Advconf.VodDetails.FullAdv adv = fullAdvsList.get(idx);
                    if (adv == null) {
                        controller.host.start();
                        controller.playPauseButton.setImageResource(R.drawable.icon_home_pause);
                        controller.statusImg.setImageResource(R.drawable.icon_home_pause);
                        return;
                    }
                    adv.getAdvAdpid();
                    // The dialog gets the reward no-ad time as text and a PauseAdClickListener
                    // built around this controller and the chosen ad. When the activity is null,
                    // neither a dialog nor playback starts.
                    AppCompatActivity activity = (AppCompatActivity) controller.hostContext;
                    String rewardNoAdText = "" + rewardNoAdTime;
                    PauseAdClickListener clickListener = new PauseAdClickListener(controller, adv);
                    if (activity != null) {
                        AdDialog.build(activity, R.layout.dialog_pause_num_ad,
                                new VideoPlayerHost(rewardNoAdText, clickListener, 9)).show(false);
                    }
                }
            }else {
                controller.host.start();
                controller.playPauseButton.setImageResource(R.drawable.icon_home_pause);
                controller.statusImg.setImageResource(R.drawable.icon_home_pause);
            }
        }else {
            controller.host.start();
            controller.playPauseButton.setImageResource(R.drawable.icon_home_pause);
            controller.statusImg.setImageResource(R.drawable.icon_home_pause);
        }
    }

    public static void initSettingsPanel(VodControllerOriginal controller) {
        // Each call rebuilds the panel from playerConfig, installs fresh listeners and adapters,
        // and makes the scroll view visible.
        controller.settingsScrollView.setVisibility(View.VISIBLE);
        // In studio mode only the volume, brightness and scale sections stay visible.
        if (controller.isStudio) {
            controller.headerLayout.setVisibility(View.GONE);
            controller.tailLayout.setVisibility(View.GONE);
            controller.speedListLayout.setVisibility(View.GONE);
            controller.pressListLayout.setVisibility(View.GONE);
        }
        Context context = controller.hostContext;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        try {
            // A missing "brightness" key keeps the previous controller.brightness value.
            controller.brightness = (float) controller.playerConfig.getDouble("brightness");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = controller.activity;
        if (activity != null) {
            controller.window = activity.getWindow();
            controller.windowParams = controller.window.getAttributes();
            // A brightness of zero leaves the window's own brightness untouched.
            if (controller.brightness != 0.0f) {
                controller.windowParams.screenBrightness = controller.brightness;
                controller.window.setAttributes(controller.windowParams);
            }
        }
        int positionInSeconds = 0;
        try {
            // "st" and "et" are read as seconds and serve both as the formatted label and as the
            // seek bar progress; missing keys give 0.
            positionInSeconds = controller.playerConfig.getInt("st");
        } catch (Exception e) {
            e.printStackTrace();
        }
        controller.headerProgressText.setText(DateUtils.formatDuration(positionInSeconds));
        controller.headerSeekBar.setProgress(positionInSeconds);
        // The header bar gets VodSeekBarListener mode 1, the tail bar mode 2 and the brightness
        // bar mode 3; the playback bar gets mode 0 in initView.
        controller.headerSeekBar.setOnSeekBarChangeListener(new VodSeekBarListener(controller, 1));
        int positionInSeconds1 = 0;
        try {
            positionInSeconds1 = controller.playerConfig.getInt("et");
        } catch (Exception e) {
            e.printStackTrace();
        }
        controller.tailProgressText.setText(DateUtils.formatDuration(positionInSeconds1));
        controller.tailSeekBar.setProgress(positionInSeconds1);
        controller.tailSeekBar.setOnSeekBarChangeListener(new VodSeekBarListener(controller, 2));
        int productValue = 0;
        try {
            productValue = controller.playerConfig.getInt("voice");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no stored volume, the percentage comes from the music stream: current 7 of max 15
        // gives 100·7/15 = 46.67, truncated to 46.
        if (productValue == DEFAULT_VALUE) {
            productValue = (int) (100.0f * (float) currentVolume / (float) maxVolume);
        }
        // A brightness of 0.5 is shown as 50.
        int brightnessValue = (int) (controller.brightness * 100.0f);
        controller.voiceText.setText("音量 " + productValue);
        controller.voiceSeekBar.setProgress(productValue);
        controller.screenText.setText("屏幕 " + brightnessValue);
        controller.screenSeekBar.setProgress(brightnessValue);
        controller.voiceSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(controller, maxVolume, audioManager));
        controller.screenSeekBar.setOnSeekBarChangeListener(new VodSeekBarListener(controller, 3));
        // The speed and press lists both use VodListItemClickListener, told apart by modes 0 and
        // 1; the scale list uses RefreshListener in mode 8.
        BaseItemAdapter speedAdapter = new CupItemAdapter(14);
        controller.speedList.setAdapter(speedAdapter);
        controller.speedList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        speedAdapter.setItems(controller.getSpeedList());
        speedAdapter.setOnItemClickListener(new VodListItemClickListener(controller,0));

        BaseItemAdapter scaleAdapter = new CupItemAdapter(14);
        controller.scaleList.setAdapter(scaleAdapter);
        controller.scaleList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        scaleAdapter.setItems(controller.getScaleList());
        scaleAdapter.setOnItemClickListener(new RefreshListener(controller,8));

        BaseItemAdapter pressAdapter = new CupItemAdapter(14);
        controller.pressList.setAdapter(pressAdapter);
        controller.pressList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        pressAdapter.setItems(controller.getPressList());
        pressAdapter.setOnItemClickListener(new VodListItemClickListener(controller,1));
    }

    @Override
    public final void initView() {
        // Binds every view after super.initView. uiHandler and autoHideRunnable are created only
        // here, so setScale, setSpeed, taps and key handling need this method to have run first.
        super.initView();
        screenCastIcon = findViewById(R.id.iv_screen_cast);
        settingsIcon = findViewById(R.id.iv_screen_settings);
        settingsPlaceholder = findViewById(R.id.view_place_settings);
        speedUpLayout = findViewById(R.id.layout_speed_up);
        speedUpText = findViewById(R.id.tv_speed_up);
        leftTimeText = findViewById(R.id.curr_time);
        timeText = findViewById(R.id.tv_time_divider);
        rightTimeText = findViewById(R.id.total_time);
        vodNameText = findViewById(R.id.tv_info_name);
        seriesText = findViewById(R.id.tv_series_name);
        netSpeedText = findViewById(R.id.tv_play_load_net_speed_right_top);
        progressSeekBar = findViewById(R.id.seekBar);
        progressContainer = findViewById(R.id.tv_progress_container);
        progressImg = findViewById(R.id.tv_progress_icon);
        progressText = findViewById(R.id.tv_progress_text);
        bottomContainer = findViewById(R.id.bottom_container);
        topLeftContainer = findViewById(R.id.tv_top_l_container);
        topRightContainer = findViewById(R.id.tv_top_r_container);
        playPauseButton = findViewById(R.id.play_or_pause);
        playNextButton = findViewById(R.id.play_next);
        playSoundButton = findViewById(R.id.play_sound);
        playScaleText = findViewById(R.id.play_scale);
        playSpeedText = findViewById(R.id.play_speed);
        playCollectionText = findViewById(R.id.play_video_collection);
        vodList = findViewById(R.id.rv_vod_list);
        settingsScrollView = findViewById(R.id.scroll_vod_settings);
        LinearLayout settingsLayout = findViewById(R.id.layout_vod_settings);
        voiceText = findViewById(R.id.tv_voice);
        voiceSeekBar = findViewById(R.id.seekBar_voice);
        screenText = findViewById(R.id.tv_screen);
        screenSeekBar = findViewById(R.id.seekBar_screen);
        headerLayout = findViewById(R.id.layout_vod_header);
        TextView headerText = findViewById(R.id.tv_vod_header);
        headerSeekBar = findViewById(R.id.seekBar_vod_header);
        headerProgressText = findViewById(R.id.tv_vod_header_time);
        tailLayout = findViewById(R.id.layout_vod_tail);
        TextView tailText = findViewById(R.id.tv_vod_tail);
        tailSeekBar = findViewById(R.id.seekBar_vod_tail);
        tailProgressText = findViewById(R.id.tv_vod_tail_time);
        speedListLayout = findViewById(R.id.layout_speed_list);
        speedList = findViewById(R.id.rv_speed_list);
        LinearLayout scaleListLayout = findViewById(R.id.layout_scale_list);
        scaleList = findViewById(R.id.rv_scale_list);
        pressListLayout = findViewById(R.id.layout_press_list);
        pressList = findViewById(R.id.rv_press_list);
        NestedScrollView deviceContainer = findViewById(R.id.scroll_vod_dlna);
        LinearLayout deviceLayout = findViewById(R.id.layout_vod_dlna);
        TextView dlnaTitleText = findViewById(R.id.tv_dlna_title);
        TextView refreshText = findViewById(R.id.tv_refresh);
        TextView noDeviceTipText = findViewById(R.id.tv_no_device_tip);
        LinearLayout deviceResultContainer = findViewById(R.id.layout_device_result);
        RecyclerView deviceList = findViewById(R.id.rv_device);
        fullScreenButton = findViewById(R.id.iv_full_screen);
        placeholderView = findViewById(R.id.view_place);
        sysTimeText = findViewById(R.id.tv_sys_time);
        portraitLandscapeText = findViewById(R.id.landscape_portrait);
        backButton = findViewById(R.id.iv_back);
        // Each VodControlClickListener gets its own mode: 0 to 7 for the bottom-bar controls, and
        // 8 to 14 for the back, middle-row and top-right icons.
        backButton.setOnClickListener(new VodControlClickListener(this,8));
        middleContainer = findViewById(R.id.layout_middle);
        lockIcon = findViewById(R.id.iv_lock);
        backwardIcon = findViewById(R.id.iv_second_backward);
        statusImg = findViewById(R.id.iv_cup_fox_status);
        forwardIcon = findViewById(R.id.iv_second_forward);

        // The top of PlayerHelper.activityStack decides the layout; lastElement throws on an empty
        // stack, so an activity must already be on it.
        Activity topActivity = (Activity) PlayerHelper.activityStack.lastElement();
        // Under CupStudioDetailActivity, the time labels, progress bar, speed label and next
        // button are removed, while scale stays. Both branches start the seek icons INVISIBLE, and
        // refreshMiddleControls shows them in full screen.
        if (topActivity instanceof CupStudioDetailActivity ) {
            backwardIcon.setVisibility(View.INVISIBLE);
            forwardIcon.setVisibility(View.INVISIBLE);
            leftTimeText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            rightTimeText.setVisibility(View.GONE);
            progressSeekBar.setVisibility(View.GONE);
            playSpeedText.setVisibility(View.GONE);
            playScaleText.setVisibility(View.VISIBLE);
            playNextButton.setVisibility(View.GONE);
        }else {
            backwardIcon.setVisibility(View.INVISIBLE);
            forwardIcon.setVisibility(View.INVISIBLE);
            leftTimeText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            rightTimeText.setVisibility(View.VISIBLE);
            progressSeekBar.setVisibility(View.VISIBLE);
            playSpeedText.setVisibility(View.VISIBLE);
            playScaleText.setVisibility(View.VISIBLE);
            playNextButton.setVisibility(View.VISIBLE);
        }

        lockIcon.setOnClickListener(new VodControlClickListener(this,9));
        backwardIcon.setOnClickListener(new VodControlClickListener(this,10));
        statusImg.setOnClickListener(new VodControlClickListener(this,11));
        forwardIcon.setOnClickListener(new VodControlClickListener(this,12));
        screenCastIcon.setOnClickListener(new VodControlClickListener(this,13));
        settingsIcon.setOnClickListener(new VodControlClickListener(this,14));


        rootView = findViewById(R.id.rootView);
        rootView.setOnTouchListener(new VodTouchListener(this));
        // A Handler built with no argument binds to the calling thread's looper, so initView must
        // run on a thread that has one.
        uiHandler = new Handler();
        autoHideRunnable = new VodTickRunnable(this, 0);
        // Posting through sysTimeText runs the mode-1 runnable once the view's message queue
        // reaches it.
        sysTimeText.post(new VodTickRunnable(this, 1));

        // Episodes are laid out four per row; the adapter starts empty and is filled by
        // setVideoList.
        vodList.setLayoutManager(new V7GridLayoutManager(this.hostContext, 4));
        this.adapter = new VodSeriesAdapter(new ArrayList(), R.layout.item_cup_play_series);
        vodList.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new VodSeriesClickListener(this));

        progressSeekBar.setOnSeekBarChangeListener(new VodSeekBarListener(this, 0));
        playPauseButton.setOnClickListener(new VodControlClickListener(this,0));
        playNextButton.setOnClickListener(new VodControlClickListener(this,1));
        playSoundButton.setOnClickListener(new VodControlClickListener(this,2));
        fullScreenButton.setOnClickListener(new VodControlClickListener(this,3));
        playCollectionText.setOnClickListener(new VodControlClickListener(this,4));
        playScaleText.setOnClickListener(new VodControlClickListener(this,5));
        playSpeedText.setOnClickListener(new VodControlClickListener(this,6));

        // A long press on the speed label has its own listener, separate from its click in mode 6.
        playSpeedText.setOnLongClickListener(new VodLongClickListener(this, 0));
        portraitLandscapeText.setOnClickListener(new VodControlClickListener(this,7));
    }

    @Override
    public final void onPlayStateChanged(int state) {
        // The state is stored before the switch, so onLongPress sees it even for states handled by
        // no case.
        super.onPlayStateChanged(state);
        this.playState = state;
        switch (state) {
            case -1:
                // listener must be set through setListener before states -1, 2 or 5 arrive.
                this.listener.onPlayError();
                statusImg.setVisibility(View.VISIBLE);
                break;
            case 0:
                statusImg.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 6:
                statusImg.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // A zero duration from the player hides the speed label; any other duration shows
                // it.
                if (host != null && ((PlayerWrapper) host.player).getDuration() == 0L) {
                    this.playSpeedText.setVisibility(View.GONE);
                } else {
                    this.playSpeedText.setVisibility(View.VISIBLE);
                }
                this.listener.getClass();
                statusImg.setVisibility(View.VISIBLE);
                break;
            case 3:
                onPlaybackStarted();
                // For a loaded VOD, these views stay as setIsLoadedVod left them.
                if (!isLoadedVod) {
                    fullScreenButton.setVisibility(View.VISIBLE);
                    statusImg.setVisibility(View.VISIBLE);
                    if (bottomContainer.getVisibility() == View.VISIBLE) {
                        screenCastIcon.setVisibility(View.VISIBLE);
                    } else {
                        screenCastIcon.setVisibility(View.GONE);
                    }
                }
                // Runs once per setPlayerConfig call: pending 1002 and 1003 messages are dropped,
                // and autoHideRunnable fires after 3000 ms.
                if (pendingTimerReset) {
                    this.pendingTimerReset = false;
                    mainHandler.removeMessages(1002);
                    mainHandler.removeMessages(1003);
                    uiHandler.postDelayed(autoHideRunnable, 3000);
                }
                break;
            case 4:
                statusImg.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Reaching state 5 advances with playNext(true) before the status image is shown.
                this.listener.playNext(true);
                statusImg.setVisibility(View.VISIBLE);
                break;
            case 7:
                statusImg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onProgressUpdate(int duration, int curr) {
        if (this.isProgressLocked) {
            return;
        }
        // Skip to the next episode once the configured end time is reached
        if (endSkipPending && curr != 0 && duration != 0) {
            int endTimeSeconds = 0;
            try {
                endTimeSeconds = playerConfig.getInt("et");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Times are in ms and "et" is in seconds. With et = 90 and duration 1,500,000, curr =
            // 1,410,000 gives 90,000 + 1,410,000 = 1,500,000, so the skip fires. A zero or missing
            // "et" disables it.
            if (endTimeSeconds > 0 && endTimeSeconds * 1000 + curr >= duration) {
                endSkipPending = false;
                listener.playNext(true);
            }
        }
        leftTimeText.setText(PlayerHelper.formatTime(curr));
        rightTimeText.setText(PlayerHelper.formatTime(duration));
        if (duration > 0) {
            progressSeekBar.setEnabled(true);
            // Progress is scaled to the bar maximum: curr 30,000 of 120,000 with max 1000 gives
            // 250.
            int progress = (int) (curr * 1.0 / duration * progressSeekBar.getMax());
            progressSeekBar.setProgress(progress);
        } else {
            progressSeekBar.setEnabled(false);
        }
        int percent = ((PlayerWrapper) this.host.player).getBufferedPercentage();
        // The buffered percent is multiplied by ten, so 40 becomes 400; from 95 up, the bar is
        // filled to its maximum.
        if (percent >= 95) {
            progressSeekBar.setSecondaryProgress(progressSeekBar.getMax());
        } else {
            progressSeekBar.setSecondaryProgress(percent * 10);
        }
    }

    @Override
    public final void showPausedState() {
        // The pause count and the banner depend on playPauseButton being bound; the status icon
        // below has its own null check.
        if (this.playPauseButton != null) {
            playPauseButton.setImageResource(R.drawable.icon_home_play);
            pauseCount++;
            // Show the pause ad banner every pauseAdInterval pauses
            if ((pauseAdInterval == 0 || pauseCount % pauseAdInterval == 0) && (Long) PrefUtils.get(0L, "deadline_reward_no_ad") <= System.currentTimeMillis()) {
                if (pauseAdvs != null && pauseAdvs.size() != 0){
                    if (pauseAdvs != null && pauseAdvs.size() > 0) {
                        if (pauseAdvs != null && pauseAdvs.size() != 0) {
                            // Only the first pause ad is used.
                            InitBean.Advconf.VodDetails.PauseAdv pauseAdv = (InitBean.Advconf.VodDetails.PauseAdv) pauseAdvs.get(0);
                            if (pauseAdv != null){
                                InitBean.Advconf.VodDetails.PauseAdv.AdvSize advSize = pauseAdv.getAdvSize();
                                String advHeight = advSize.getHeight();
                                String adWidth = advSize.getWidth();
                                ArrayList<AdvPics> pics = new ArrayList<>();
                                String advType = pauseAdv.getAdvType();
                                String advId = pauseAdv.getAdvId();
                                // Type "4" brings its own picture list, and type "0" becomes a
                                // single picture from its image and link. Any other type yields no
                                // pictures and therefore no banner.
                                if (TextUtils.equals("4",advType)){
                                    pics.addAll(pauseAdv.getAdvPics());
                                }else if(TextUtils.equals("0",advType)){
                                    String advImage = pauseAdv.getAdvImage();
                                    String advLink = pauseAdv.getAdvLink();
                                    AdvPics pics1 = new AdvPics();
                                    pics1.setLink(advLink);
                                    pics1.setImage(advImage);
                                    pics.add(pics1);
                                }
                                if (pics.size() != 0) {
                                    LayoutInflater inflater = LayoutInflater.from(hostContext);
                                    View bannerContainer = inflater.inflate(R.layout.layout_ad_banner_local_container,null);
                                    Banner banner = bannerContainer.findViewById(R.id.adv_banner);
                                    TextView closeButton = bannerContainer.findViewById(R.id.tv_ad_close);
                                    closeButton.setVisibility(View.VISIBLE);
                                    closeButton.setOnClickListener(new AdCloseListener(this, bannerContainer, 1));

                                    final ViewGroup.LayoutParams params = banner.getLayoutParams();
                                    int deviceWidth = kotlin.text.d_2.e(this.hostContext);
                                    int advHeightInt = org.slf4j.helpers.CommonUtils.toInt(advHeight);
                                    int adWidthInt = org.slf4j.helpers.CommonUtils.toInt(adWidth);
                                    // The height keeps the ad's aspect ratio at full device width:
                                    // a 600×250 ad on 1080 px gives 250·1080/600 = 450. A width of
                                    // 0 or less falls back to 16:9, 1080·9/16 = 607.
                                    if(adWidthInt <= 0){
                                        params.height = deviceWidth * 9 / 16;
                                    }else {
                                        params.height = advHeightInt * deviceWidth / adWidthInt;
                                    }
                                    params.width = deviceWidth;
                                    banner.setLayoutParams(params);
                                    banner.setAdapter(new BannerImageAdapter(pics,0));
                                    banner.addPageTransformer(new CompositePageTransformer());
                                    banner.setScrollTime(300);
                                    banner.setLoopTime(5000L);
                                    // hostContext is registered as a LifecycleOwner here, so it
                                    // must implement that interface.
                                    banner.addBannerLifecycleObserver((LifecycleOwner)this.hostContext);
                                    // Auto-loop and swiping are enabled only when there is more
                                    // than one picture.
                                    banner.isAutoLoop(pics.size() > 1 ? true : false);
                                    banner.setUserInputEnabled(pics.size() > 1? true : false);
                                    banner.setOnBannerListener(new BannerClickListener(this,advType,advId,2));

                                    // A one-element array gives BannerTracker a flag it can change
                                    // from inside the listener.
                                    boolean[] isFirstScroll = {true};
                                    banner.addOnPageChangeListener(new BannerTracker(this,isFirstScroll,pics,advType,advId,1));

                                    // The banner is centred vertically over the player at full
                                    // width.
                                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            Gravity.CENTER
                                    );
                                    // Any earlier banner is removed first, so repeated pauses
                                    // never stack overlays.
                                    removePauseBanner();
                                    this.rootView.addView(bannerContainer, containerParams);
                                    this.pauseBannerView = bannerContainer;
                                    // Reached only for type "4" with exactly one picture, since
                                    // pics is non-empty at this point.
                                    if(pics.size() <=1 && TextUtils.equals("4",advType)){
                                        String id = pics.get(0).getId();
                                        if(TextUtils.equals("4",advType)){
                                            com.bumptech.glide.c_2.k(advId, id, "1");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // statusImg switches to the play icon even when no banner is shown.
        if (this.statusImg != null) {
            statusImg.setImageResource(R.drawable.icon_home_play);
        }
    }


    private void removePauseBanner() {
        // Checks both fields for null and clears the reference in every case, so a second call
        // does nothing.
        if (this.pauseBannerView != null && this.rootView != null) {
            this.rootView.removeView(this.pauseBannerView);
        }
        this.pauseBannerView = null;
    }

    @Override
    public final void showPlayingState() {
        // Resuming removes any pause banner before switching the icons.
        removePauseBanner();
        if (this.playPauseButton != null) {
            this.playPauseButton.setImageResource(R.drawable.icon_home_pause);
        }
        if (this.statusImg != null) {
            this.statusImg.setImageResource(R.drawable.icon_home_pause);
        }
    }

    @Override
    public final void showSeekProgress(int newPosition, int position, int duration) {
        // As called from handleKeyEvent, newPosition receives the current position and position
        // the target, so a target ahead of the current position shows icon_pre.
        if (position > newPosition) {
            progressImg.setImageResource(R.drawable.icon_pre);
        } else {
            progressImg.setImageResource(R.drawable.icon_back);
        }
        progressText.setText(PlayerHelper.formatTime(position) + " / " + PlayerHelper.formatTime(duration));
        // Message 1000 is sent at once. 1001 is removed and re-sent 1000 ms later, so repeated
        // calls keep postponing it until a second passes without a call.
        this.mainHandler.sendEmptyMessage(1000);
        this.mainHandler.removeMessages(1001);
        this.mainHandler.sendEmptyMessageDelayed(1001, 1000);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.mainHandler != null) {
            // Removing before posting keeps a single pending copy across repeated attaches.
            this.mainHandler.removeCallbacks(this.attachRunnable);
            this.mainHandler.post(this.attachRunnable);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mainHandler != null) {
            // Detaching cancels a pending attachRunnable, so it cannot run on a detached view.
            this.mainHandler.removeCallbacks(this.attachRunnable);
        }
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        // Speed-up is refused in state 4 and in studio mode.
        if (this.playState != 4 && !this.isStudio) {
            this.speedUpLayout.setVisibility(View.VISIBLE);
            this.isLongPressing = true;
            try {
                // The current "sp" is saved, then "lsp" is written into "sp" and persisted through
                // saveConfig. If a key is missing, the steps after the failure are skipped, but
                // the speed-up layout and isLongPressing stay set.
                this.speedBeforePress = (float) playerConfig.getDouble("sp");
                float currentSpeed = (float) playerConfig.getDouble("lsp");
                this.playerConfig.put("sp", currentSpeed);
                updateSettingsLabels();
                listener.saveConfig();
                this.host.setSpeed(currentSpeed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // Every tap cancels autoHideRunnable. A tap on hidden controls shows them through 1002 and
        // re-arms the 6000 ms hide; a tap on visible controls hides them. The tap is always
        // reported as consumed.
        this.uiHandler.removeCallbacks(this.autoHideRunnable);
        if (!this.isBottomContainerVisible()) {
            this.mainHandler.removeMessages(1003);
            this.mainHandler.sendEmptyMessage(1002);
            this.uiHandler.postDelayed(this.autoHideRunnable, hideDelayMs);
        } else {
            this.hideControls();
        }
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP ends a long press: speedBeforePress is written back to "sp", persisted
        // and applied, and the event still goes on to the superclass.
        if (event.getAction() == MotionEvent.ACTION_UP && this.isLongPressing) {
            this.speedUpLayout.setVisibility(View.GONE);
            this.isLongPressing = false;
            try {
               float currentSpeed = this.speedBeforePress;
                this.playerConfig.put("sp", currentSpeed);
                updateSettingsLabels();
                listener.saveConfig();
                this.host.setSpeed(currentSpeed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }

    public final void hideControls() {
        // Any queued 1002 is dropped before 1003 is sent, so a pending 1002 cannot be handled
        // after this call.
        this.mainHandler.removeMessages(1002);
        this.mainHandler.sendEmptyMessage(1003);
    }

    public void setIsLoadedVod(boolean isLoadedVod) {
        // The views below are hidden whatever the argument; passing false only clears the flag.
        // initView must have run.
        this.isLoadedVod = isLoadedVod;
        fullScreenButton.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
        settingsPlaceholder.setVisibility(View.VISIBLE);
        playCollectionText.setVisibility(View.GONE);
        playNextButton.setVisibility(View.GONE);
        screenCastIcon.setVisibility(View.GONE);
    }

    public void setIsStudio(boolean isStudio) {
        this.isStudio = isStudio;
    }

    public void setListener(ContentViewModel listener) {
        this.listener = listener;
    }

    public void setPlayerConfig(JSONObject playConfig) {
        // The flag makes the next state 3 restart the hide timer; the object is kept by reference,
        // and the labels refresh at once.
        this.pendingTimerReset = true;
        this.playerConfig = playConfig;
        updateSettingsLabels();
    }

    public void setScale(int value) {
        // Any scale change restarts the 6000 ms hide delay.
        uiHandler.removeCallbacks(autoHideRunnable);
        uiHandler.postDelayed(autoHideRunnable,hideDelayMs);
        try {
            // The steps run in order: write the config, refresh the labels, persist, then apply to
            // the player. An exception at any step skips the rest.
            playerConfig.put("sc", value);
            updateSettingsLabels();
            listener.saveConfig();
            this.host.setScreenScaleType(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSpeed(float speed) {
        uiHandler.removeCallbacks(autoHideRunnable);
        uiHandler.postDelayed(autoHideRunnable,hideDelayMs);
        try {
            playerConfig.put("sp", speed);
            updateSettingsLabels();
            listener.saveConfig();
            // Updating speedBeforePress makes the end of a later long press return to this speed.
            this.speedBeforePress = speed;
            this.host.setSpeed(speed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoList(List<VodInfo.VodSeries> videoList) {
        // A null list is ignored and leaves seriesCount as it was.
        if (videoList == null) {
            return;
        }
        this.seriesCount = videoList.size();
        if (this.adapter == null) {
            return;
        }
        this.adapter.setItems(videoList);
    }

    public void setVodName(String title) {
        this.vodNameText.setText(title);
    }

    public void setVodSeries(String series) {
        // A null or empty series hides the label; setText still runs.
        if (TextUtils.isEmpty(series)) {
            this.seriesText.setVisibility(View.GONE);
        } else {
            this.seriesText.setVisibility(View.VISIBLE);
        }
        this.seriesText.setText(series);
    }

    public final boolean isBottomContainerVisible() {
        return this.bottomContainer.getVisibility() == View.VISIBLE;
    }

    public final boolean handleBackPress() {
        // On the call after a forward, the flag is cleared, visible controls are hidden, and false
        // is returned.
        if (this.backPressPending) {
            this.backPressPending=false;
            if (this.isBottomContainerVisible()) {
                this.hideControls();
            }
            return false;
        }
        // For a loaded VOD, back is forwarded to the activity with the flag set. true is returned
        // even when the context is not an Activity and nothing was forwarded.
        if (this.isLoadedVod) {
            if (this.getContext() instanceof Activity) {
                this.backPressPending = true;
                ((Activity) this.getContext()).onBackPressed();
            }
            return true;
        }
        // Outside the loaded-VOD case, the middle row is hidden first, whatever happens next.
        this.middleContainer.setVisibility(View.GONE);
        if (((PlayerWrapper) this.host.player).isFullScreen()) {
            if (this.vodList != null) {
                this.vodList.setVisibility(View.GONE);
            }
            this.settingsScrollView.setVisibility(View.GONE);
            this.fullScreenButton.setImageResource(R.drawable.icon_full_screen_in);
            this.playCollectionText.setVisibility(View.GONE);
            this.placeholderView.setVisibility(View.GONE);
            this.settingsPlaceholder.setVisibility(View.GONE);
            // A video taller than wide, such as 720×1280, leaves full screen through the portrait
            // path when kotlin.text.d_2.f(activity) is below 10.0; every other case takes the
            // landscape path.
            int videoWidth = ((PlayerWrapper) this.host.player).getVideoSize()[0];
            int videoHeight = ((PlayerWrapper) this.host.player).getVideoSize()[1];
            if (kotlin.text.d_2.f(this.activity) < 10.0 && videoWidth < videoHeight) {
                this.setEnablePortrait(true);
                this.host.exitPortraitFullScreen();
            } else {
                this.setEnableLandscape(true);
                this.host.exitLandscapeFullScreen(this.activity);
            }
            return true;
        }
        // Outside full screen, back first hides visible controls and is consumed; only with the
        // controls already hidden does it return false.
        if (this.isBottomContainerVisible()) {
            this.hideControls();
            return true;
        }
        return false;
    }

    public final boolean handleKeyEvent(KeyEvent event) {
        // Every key cancels autoHideRunnable before it is handled.
        this.uiHandler.removeCallbacks(this.autoHideRunnable);
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        boolean isModalOpen = this.isBottomContainerVisible();
        int hideDelay = this.hideDelayMs;
        // While the bottom controls are visible, keys only keep them up: pending 1002 and 1003 are
        // dropped, the hide is re-armed for 6000 ms, and the event goes to the default dispatch.
        if (isModalOpen) {
            this.mainHandler.removeMessages(1002);
            this.mainHandler.removeMessages(1003);
            this.uiHandler.postDelayed(this.autoHideRunnable, hideDelay);
            return super.dispatchKeyEvent(event);
        }
        // isProgressFocused comes from the superclass.
        boolean progressBarFocused = this.isProgressFocused();
        if (action == KeyEvent.ACTION_DOWN) {
            boolean isRightOrLeft = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
            boolean isOkOrMenu = keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
            boolean isDownUpOrMenu = keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_MENU;
            if (isRightOrLeft && progressBarFocused) {
                int direction = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1;
                // A duration of 0 or less consumes the key without seeking.
                int duration = (int) ((PlayerWrapper) this.host.player).getDuration();
                if (duration > 0) {
                    if (!this.seekingActive) {
                        this.seekingActive = true;
                    }
                    // Each key press moves the seek target by 10 seconds
                    this.seekOffset = (long) (direction * 10000.0f + this.seekOffset);
                    // The target is recomputed from the live position on each press and then
                    // clamped. At 60,000 ms, three right presses give an offset of 30,000 and a
                    // target of 90,000, cut to 80,000 if that is the duration.
                    int currentPosition = (int) ((PlayerWrapper) this.host.player).getCurrentPosition();
                    int newPosition = (int) (this.seekOffset + currentPosition);
                    if (newPosition > duration) {
                        newPosition = duration;
                    }
                    if (newPosition < 0) {
                        newPosition = 0;
                    }
                    this.showSeekProgress(currentPosition, newPosition, duration);
                    this.seekTarget = newPosition;
                }
                return true;
            }
            // With the progress bar focused, play/pause, center and enter toggle playback.
            if (isOkOrMenu && progressBarFocused) {
                this.togglePlay();
                return true;
            }
            // Up, down and menu show the controls and re-arm the 6000 ms hide.
            if (isDownUpOrMenu && !this.isBottomContainerVisible()) {
                this.mainHandler.removeMessages(1003);
                this.mainHandler.sendEmptyMessage(1002);
                this.uiHandler.postDelayed(this.autoHideRunnable, hideDelay);
                return true;
            }
        } else if (action == KeyEvent.ACTION_UP) {
            boolean isRightOrLeft = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT;

            // The accumulated seek is applied only on key release, which also starts playback if
            // paused and resets the seek state; a release without a prior seek is still consumed.
            if (isRightOrLeft && progressBarFocused) {
                if (this.seekingActive) {
                    this.host.seekTo(this.seekTarget);
                    if (!((PlayerWrapper) this.host.player).isPlaying()) {
                        this.host.start();
                    }
                    this.seekingActive = false;
                    this.seekTarget = 0;
                    this.seekOffset = 0L;
                }
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public final void restartAutoSkip() {
        // Re-arms the one-shot end skip and replaces any pending 1004 with one sent after 100 ms.
        this.endSkipPending = true;
        this.mainHandler.removeMessages(1004);
        this.mainHandler.sendEmptyMessageDelayed(1004, 100);
    }

    public final void updateSettingsLabels() {
        // "pl" is read first, so a missing "pl" aborts every label update. Any missing key is
        // logged, and the labels after it keep their old text.
        try {
            playerConfig.getInt("pl");
            this.playScaleText.setText(PlayerHelper.getScaleName(playerConfig.getInt("sc")));
            this.playScaleText.setText(PlayerHelper.getScaleName(playerConfig.getInt("sc")));
            // The values come from getDouble, so 2 shows as "2.0x" and 1.25 as "1.25x".
            this.playSpeedText.setText(playerConfig.getDouble("sp") + "x");
            this.speedUpText.setText(playerConfig.getDouble("lsp") + "x倍速播放中");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_vod_control_view_default;
    }

    public void setVodUrl(String url) {
    }

}
