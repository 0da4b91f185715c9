/*
 * Shows the splash screen, checks the device and network, looks for a working server line and then
 * initialises the app before opening CupHomeActivity. init() binds the views and observes the view
 * model. It then either shows a blocking exit dialog or starts RootCheckTask on a background
 * executor, and passes install and deep-link data to MobclickLink. The lookups share ready flags
 * and domain fields: maybeRequestDoh copies the domains into result fields, and checkConfigResults
 * starts the DoH request only when all three lookups are ready and all three results are empty.
 * startInit runs AppInitializer at most once per activity, guarded by initStarted, while
 * scheduleRetry and startTasks repeat the lookups until a line is found.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.fm.openinstall.OpenInstallHelper;
import com.google.common.util.concurrent.w_2;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.player.MyVideoView;
import com.umeng.umlink.MobclickLink;

import app.util.ToastUtils;

import app.dispatch.RefreshListener;
import org.greenrobot.eventbus.Subscribe;

import config.ApiConfig;

import initializer.AppInitializer;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.video.download.TaskDispatcher;

import kotlin.collections.PrefUtils;

import okhttp3.dnsoverhttps.OkHttpUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.helpers.CommonUtils;

import app.ui.listener.SplashFinishListener;
import app.ui.listener.RootCheckTask;
import app.ui.listener.RootCheckTask2;
import app.ui.listener.DohConfigCallback;
import app.ui.listener.ConfigLoadCallback;
import app.ui.listener.SplashInitRunnable;
import app.ui.listener.ResponseObserver;
import app.ui.listener.ActivityCountDownTimer;

import click.BackClickListener;

import app.util2.PlayEvent;

import state.LoginState;

public class CupSplashActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    /**
     * Kept so cancelCountDown can stop the running timer; it is null when no countdown is active.
     */
    public ActivityCountDownTimer countDownTimer;
    public String dnsResult;
    public ImageView splashImage;
    public long skipSeconds;
    /**
     * Each ready flag marks that its lookup has answered for this round, and each result holds the
     * domain it produced; checkConfigResults needs all three flags true before it falls back to
     * DoH.
     */
    public boolean aliDnsReady = false;
    public String aliDnsResult;
    public ArrayList aliResults = new ArrayList();
    public boolean dohReady = false;
    public String dohResult;
    public ArrayList dohResults = new ArrayList();
    public boolean configReady = false;
    /**
     * Set before anything else in startInit, so a second lookup that also finds a line cannot
     * start initialisation twice.
     */
    public boolean initStarted = false;
    public boolean homeOpened = false;
    /**
     * Counts calls to scheduleRetry and decides which retries show the UI-thread notice.
     */
    public int retryCount = 0;
    /**
     * The same listener instance receives both the first-install parameters and every deep-link
     * result.
     */
    public final TaskDispatcher installListener = new TaskDispatcher((Object) this, 24);
    public TextView appNameDesc;
    public ImageView adImage;
    public TextView skipButton;
    public MyVideoView videoView;
    public MainViewModel viewModel;
    /** Debug output of the line discovery; the layout has none, so nothing is logged there. */
    public TextView logView;
    /** The line found through the system's DNS server, the second and the third resolver ("" when none). */
    public String localDnsDomain;
    public String googleDnsDomain;
    public String dns114Domain;

    /** A line was found: initialisation starts (once). */
    public static void proceed(CupSplashActivity activity) {
        startInit(activity);
    }

    /** The DoH answer gave a line: initialisation starts (once). */
    public static void launchNext(CupSplashActivity activity) {
        startInit(activity);
    }

    /**
     * AppInitializer.initialize() runs synchronously on the calling thread; the outcome is then
     * posted to the UI thread as SplashInitRunnable mode 0 on success or mode 1 on any Throwable.
     * When ApiConfig.baseUrl is empty only a toast is shown, but initStarted stays true, so later
     * calls return at once.
     */
    public static void startInit(CupSplashActivity cupSplashActivity) {
        if (!cupSplashActivity.initStarted) {
            cupSplashActivity.initStarted = true;
            cupSplashActivity.appNameDesc.setText("正在初始化，请稍候..");
            if (TextUtils.isEmpty(ApiConfig.baseUrl)) {
                ToastUtils.show("当前线路不通，请先检查您的网络设置后进行访问");
            } else {
                AppInitializer initializer = AppInitializer.getInstance();
                RefreshListener listener = new RefreshListener(cupSplashActivity, 18);
                try {
                    initializer.initialize();
                    cupSplashActivity.runOnUiThread(new SplashInitRunnable(listener, 0));
                } catch (Throwable e) {
                    e.printStackTrace();
                    ((CupSplashActivity) listener.target).runOnUiThread(new SplashInitRunnable(listener, 1));
                }
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_splash;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        CommonUtils.onPageStart(mActivity, "启动页");
        this.splashImage = (ImageView) findViewById(R.id.iv_splash);
        FrameLayout splashContainer = (FrameLayout) findViewById(R.id.splash_container);
        this.appNameDesc = (TextView) findViewById(R.id.tv_app_name_desc);
        this.adImage = (ImageView) findViewById(R.id.iv_splash_ad);
        this.videoView = (MyVideoView) findViewById(R.id.mVideoView);
        TextView textView = (TextView) findViewById(R.id.tv_skip);
        this.skipButton = textView;
        // Mode 13 of BackClickListener handles taps on the skip label.
        textView.setOnClickListener(new BackClickListener(this, 13));
        this.viewModel = (MainViewModel) new ViewModelProvider(this).get(MainViewModel.class);
        this.viewModel.initLiveData.observe(this, new ResponseObserver(this, 7));
        this.appNameDesc.setText("正在检查线路，请稍候..");
        // Reset here so the first scheduleRetry of this launch shows the notice.
        this.retryCount = 0;
        // Both checks end in a non-cancelable dialog whose only button is handled by
        // SplashFinishListener, so line discovery never starts on these devices.
        if (OpenInstallHelper.checkSimulator(this.mActivity)) {
            new AlertDialog.Builder(this).setTitle("不支持模拟器").setMessage("请在真实设备上运行此应用").setPositiveButton("退出", new SplashFinishListener(this, 0)).setCancelable(false).show();
        } else if (LoginState.isNetworkAbnormal()) {
            new AlertDialog.Builder(this).setTitle("设备网络环境异常").setMessage("请检查设备网络环境").setPositiveButton("退出", new SplashFinishListener(this, 2)).setCancelable(false).show();
        } else {
            // Runs on a fresh single-thread executor so the checks stay off the UI thread.
            Executors.newSingleThreadExecutor().execute(new RootCheckTask(this, 3));
        }
        // A stored install_time of 0 means no earlier launch recorded one, so install parameters
        // are requested once and the time is written to keep this from repeating.
        if (((Long) PrefUtils.get(0L, "install_time")).longValue() == 0) {
            MobclickLink.getInstallParams(this, this.installListener);
            PrefUtils.put(System.currentTimeMillis(), "install_time");
        }
        // Deep-link data from the launching intent is handled on every launch; onNewIntent does
        // the same for later intents.
        MobclickLink.handleUMLinkURI(this, getIntent().getData(), this.installListener);
    }

    /**
     * Uses a post-increment, so counts 0, 3, 6… show the notice: the first retry shows it, the
     * second and third do not, and the fourth shows it again.
     */
    public final void scheduleRetry() {
        int i2 = this.retryCount;
        this.retryCount = i2 + 1;
        if (i2 % 3 == 0) {
            runOnUiThread(new w_2(8));
        }
        // Posting through splashImage runs RootCheckTask mode 2 on the UI thread after two
        // seconds.
        this.splashImage.postDelayed(new RootCheckTask(this, 2), 2000L);
    }

    /** The retry: runs the three DNS lookups again unless initialisation has started meanwhile. */
    public final void startTasks() {
        if (initStarted) {
            return;
        }
        // Clearing the flags and domains starts a fresh round, so results from the previous round
        // cannot make checkConfigResults fire early.
        aliDnsReady = dohReady = configReady = false;
        localDnsDomain = googleDnsDomain = dns114Domain = null;
        // Runs on the calling thread, not on an executor as in init().
        new RootCheckTask2(new RootCheckTask(this, 3), false).run();
    }

    /** Called by each DNS lookup that found no line; the DoH lookup starts when all three found none. */
    public final synchronized void maybeRequestDoh() {
        // The result fields are what checkConfigResults reads, so they must be refreshed before it
        // is called.
        aliDnsResult = localDnsDomain;
        dohResult = googleDnsDomain;
        dnsResult = dns114Domain;
        checkConfigResults();
        if (aliDnsReady && dohReady && configReady) {
            // All three lookups of this round have answered: a later call starts no second DoH.
            aliDnsReady = dohReady = configReady = false;
        }
    }

    public final void requestAliDns() {
        loadAliDnsConfig();
    }

    // Falls back to the DoH lookup once every lookup has finished without a result
    public final void checkConfigResults() {
        // Example: all three flags are true but localDnsDomain held a line, so aliDnsResult is not
        // empty and no DoH request is made.
        if (aliDnsReady && dohReady && configReady && TextUtils.isEmpty(aliDnsResult) && TextUtils.isEmpty(dohResult) && TextUtils.isEmpty(dnsResult)) {
            loadDohConfig();
        }
    }

    /**
     * Sends an asynchronous GET to ApiConfig.dohUrl and hands the answer to ConfigLoadCallback.
     * Only exceptions thrown while building or sending the request reach the catch block, which
     * schedules a retry.
     */
    public final void loadAliDnsConfig() {
        try {
            if (viewModel != null) {
                MainViewModel.setLogDebug("initConfig ----  : 请求 start---https://dns.alidns.com/resolve?name=dns.filmconfig.example&type=TXT");
            }
            OkHttpUtils.builder().addHeader("User-Agent", "okhttp/3.15")
                    .addHeader("Accept",
                    "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .url(ApiConfig.dohUrl).get().async(new ConfigLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (viewModel != null) {
                MainViewModel.setLogDebug("initConfig ----  : 请求 onError---" + e.getMessage());
            }
            scheduleRetry();
        }
    }

    /**
     * Sends the same kind of asynchronous GET with DohConfigCallback; if that throws, it falls
     * back to loadAliDnsConfig, whose own failure then schedules a retry.
     */
    public final void loadDohConfig() {
        try {
            if (viewModel != null) {
                MainViewModel.setLogDebug("initConfigDoh ----  : 请求 start---https://doh.pub/dns-query?name=dns.filmconfig.example&type=TXT");
            }
            OkHttpUtils.builder().addHeader("User-Agent", "okhttp/3.15")
                    .addHeader("Accept",
                    "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
                    .url(ApiConfig.dohUrl).get().async(new DohConfigCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (viewModel != null) {
                MainViewModel.setLogDebug("initConfigDoh ----  : 请求 onError---" + e.getMessage());
            }
            loadAliDnsConfig();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PlayEvent playEvent) {
        int i2 = playEvent.type;
    }

    /**
     * Takes whole seconds and cancels any earlier timer first, so only one runs at a time. A value
     * of 0 or less opens the home screen at once; for example, 5 shows "5 s" and starts a 5000 ms
     * ActivityCountDownTimer in mode 3.
     */
    public final void startCountDown(long j2) {
        cancelCountDown();
        if (j2 <= 0) {
            openCupHome();
            return;
        }
        this.skipSeconds = j2;
        TextView textView = this.skipButton;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            this.skipButton.setText(this.skipSeconds + " s");
        }
        ActivityCountDownTimer activityCountDownTimer = new ActivityCountDownTimer(this, this.skipSeconds * 1000, 3);
        this.countDownTimer = activityCountDownTimer;
        activityCountDownTimer.start();
    }

    public final void cancelCountDown() {
        ActivityCountDownTimer activityCountDownTimer = this.countDownTimer;
        if (activityCountDownTimer != null) {
            activityCountDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * Clearing the splash flag and calling c_2.l() happen only the first time, but every call
     * starts CupHomeActivity and finishes this activity.
     */
    public final void openCupHome() {
        if (!this.homeOpened) {
            App.splashShowing = false;
            c_2.l();
            this.homeOpened = true;
        }
        startActivity(new Intent(this.mActivity, CupHomeActivity.class));
        finish();
    }

    @Override
    public final void onDestroy() {
        MyVideoView myVideoView = this.videoView;
        if (myVideoView != null) {
            // Playback is stopped only while playing, and release() is called in every case to free
            // the view before the timer is canceled.
            if (myVideoView.isPlaying()) {
                this.videoView.getMediaPlayer().stop();
            }
            this.videoView.release();
        }
        // Stops a pending countdown and clears the field before the activity goes away.
        cancelCountDown();
        CommonUtils.onPageEnd(mActivity, "启动页");
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Handles a deep link delivered to an already-running instance with the same listener as
        // init().
        super.onNewIntent(intent);
        intent.getData();
        MobclickLink.handleUMLinkURI(this, intent.getData(), this.installListener);
    }
}
