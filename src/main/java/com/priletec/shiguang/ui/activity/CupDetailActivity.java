/*
 * Runs a video detail screen. init wires the views, a PlayFragment and the MainViewModel
 * observers, requests details for the intent's "id", sorts the ad config from
 * LoadCallback.initBean into front, pause and half-screen lists, may show a full-screen ad dialog
 * and starts a reward countdown for task "2". Episode and line choices arrive as PlayEvent posts
 * on refresh, which updates vodInfo and calls showFrontAd; that either shows an image banner with
 * a countdown or goes straight to recordPlayPosition. The static setupPlayer hands a copy of
 * vodInfo and a completed player config to the fragment, and saveHistory writes the watch record
 * to Room and to a comma-separated preference list. The EventBus registration made in init is
 * undone in onDestroy.
 */
package com.priletec.shiguang.ui.activity;

import helper.AccountManager;
import app.vod.list.BannerImageAdapter;
import app.callback.MainViewModel;
import app.callback.ResponseCallback;
import request.GetRequest;
import app.ui.listener.AdBannerBinder;
import app.ui.listener.ApiResultObserver;
import app.ui.listener.DetailClickListener2;
import app.ui.listener.DetailCountdownTimer;
import app.ui.listener.DetailResultObserver;
import app.ui.listener.PlaylistObserver;
import app.ui.listener.VodDetailObserver;
import app.ui.CommentFragment;
import app.ui.PlayFragment;
import app.ui.VodDetailFragment;
import util.StringExtKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.CompositePageTransformer;

import cc.vod.film.R;

import com.bumptech.glide.c_2;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.GsonBuilder;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.bean.InitBean;
import com.priletec.shiguang.bean.TaskMakeMoneyBean;
import com.priletec.shiguang.bean.Video;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.data.AppDataBase_Impl;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import config.ApiConfig;
import app.media.BannerClickListener;
import app.data.DownloadManager;
import app.media.VodRecordDao;
import app.media.VodRecordEntity;
import app.media.RecordInsertAdapter;

import com.priletec.shiguang.data.AppDataBase;

import callback.LoadCallback;

import app.util2.PlayEvent;

import app.openid.BannerTracker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import dialog.AdDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.slf4j.helpers.CommonUtils;

import logging.LogUtils;

import state.LoginState;

/**
 * Fields are public, and several helpers are built with a reference to this activity
 * (DetailClickListener2, DetailResultObserver, DetailCountdownTimer, BannerTracker), so this state
 * may also be read or changed outside this class.
 */
public class CupDetailActivity extends BaseActivity {
    /**
     * Set in init from the intent extra "id"; when the extra is missing it stays null and no
     * detail request is sent.
     */
    public String vodId;
    public RelativeLayout adLayout;
    public TextView countTimeView, adCloseView;
    public SlidingTabLayout tabLayout;

    public FragmentContainerView playerContainer;
    public VodDetailFragment seriesAdapter;
    public PopupWindow popupWindow;
    public TextView switchLineView;
    public ViewPager viewPager;
    /**
     * Created and added in init; onBackPressed and setupPlayer dereference it, so both rely on
     * init having run first.
     */
    public PlayFragment playerFragment = null;

    /**
     * playFlag selects a line, which is a key of seriesMap, and playIndex selects the episode
     * within that line; refresh writes both, while setupPlayer and saveHistory read them. Actions
     * 0, 16, 17 and 18 in refresh need it to be non-null.
     */
    public VodInfo vodInfo;
    public MainViewModel viewModel;
    /**
     * Seconds left on the front ad, shown as "Ns" in countTimeView; showFrontAd seeds it from
     * adShowTime.
     */
    public int countdownSeconds;
    public VodDetailsBean vodDetails;
    /**
     * Taken from the first pause ad whose advNum converts to a nonzero int, because the check only
     * runs while this is still 0; it stays 0 when no item gives a nonzero value.
     */
    public int pauseAdNum = 0;

    //广告
    public final ArrayList adList = new ArrayList<>();
    /**
     * Filled in init with one rule shared by all three pairs: type "1" goes to the video list,
     * while type "0" with a non-empty image URL or type "4" with a non-empty picture list goes to
     * the image list. Items of any other type are dropped.
     */
    public ArrayList<InitBean.Advconf.VodDetails.FrontAdv> frontVideoAds = new ArrayList<>();//前贴视频
    public ArrayList<InitBean.Advconf.VodDetails.FrontAdv> frontImageAds = new ArrayList<>();//前贴图片
    public ArrayList<InitBean.Advconf.VodDetails.PauseAdv> pauseVideoAds = new ArrayList<>();//暂停视频
    public ArrayList<InitBean.Advconf.VodDetails.PauseAdv> pauseImageAds = new ArrayList<>();//暂停图片
    public ArrayList<InitBean.Advconf.VodDetails.HalfScreenAdv> halfScreenVideoAds = new ArrayList<>();//半屏广告
    public ArrayList<InitBean.Advconf.VodDetails.HalfScreenAdv> halfScreenImageAds = new ArrayList<>();//半屏广告

    public CommentFragment actorListFragment;
    public DetailCountdownTimer countDownTimer;

    /**
     * Deep copy made once by setupPlayer through Java serialization; later calls only refresh its
     * playerCfg, playFlag, playIndex and seriesMap, so its other fields keep the values they had
     * at the first copy.
     */
    public VodInfo vodInfoCopy = null;
    /**
     * Display time in seconds of the current front image ad; at 0 or below showFrontAd starts no
     * countdown.
     */
    public int adShowTime;
    /**
     * Length of the reward countdown in seconds, read from the first ext value of the matched
     * task; it is multiplied by 1000 in long arithmetic for the timer.
     */
    public long rewardSeconds = 0;
    /**
     * Id looked up in LoadCallback.taskMakeMoneyBean to find the task whose config drives
     * rewardTimer.
     */
    public final String taskTypeId = "2";
    /**
     * Finish flag of the matched task; when it equals "1", init does not start rewardTimer.
     */
    public String taskFinish = "";
    public DetailCountdownTimer rewardTimer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_detail;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Builds the key "<vodId>_<playIndex>", so vod 123 at episode 4 gives "123_4", and passes it
     * to loadLookVod. The result comes back on lookVodLiveData, which init routes to a
     * DetailResultObserver built with 0. Both vodDetails and vodInfo must already be set.
     */
    public final void recordPlayPosition() {
        int episodeIndex = vodInfo.playIndex;
        String episodeId = vodDetails.getVodId() + "_" + episodeIndex;
        viewModel.loadLookVod(episodeId);
    }

    /**
     * showFrontAd calls this before creating a new countdown, so the method's timers never
     * overlap. onDestroy calls it so that no tick reaches a destroyed activity.
     */
    public final void cancelAdTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Setup runs in this order: views, player fragment and click listeners, ViewModel observers,
     * detail request, ad lists, optional full-screen ad, then the reward task. The task section
     * comes last, so its early returns only skip the reward timer.
     */
    @Override
    public final void init() {
        // Paired with unregister in onDestroy; refresh receives PlayEvent posts only while this
        // registration holds.
        EventBus.getDefault().register(this);
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);
        FrameLayout rootView = findViewById(R.id.rootView);
        adLayout = findViewById(R.id.layout_patches_ad);
        countTimeView = findViewById(R.id.tv_count_time);
        adCloseView = findViewById(R.id.tv_ad_close);
        playerContainer = findViewById(R.id.playerFragmentContainer);
        tabLayout = findViewById(R.id.stl_paper);
        switchLineView = findViewById(R.id.tv_switch_line);
        viewPager = findViewById(R.id.vp_paper);

        // The ad area, countdown label and line switch start hidden; showFrontAd makes the ad area
        // and countdown visible when it has an image ad.
        adLayout.setVisibility(View.GONE);
        countTimeView.setVisibility(View.GONE);
        switchLineView.setVisibility(View.GONE);
        playerFragment = new PlayFragment();
        // The fragment is added in one transaction and shown in a second that allows state loss.
        getSupportFragmentManager().beginTransaction().add(R.id.playerFragmentContainer, playerFragment).commit();
        getSupportFragmentManager().beginTransaction().show(playerFragment).commitAllowingStateLoss();
        // The three click handlers are the same listener class, told apart by the int passed in.
        switchLineView.setOnClickListener(new DetailClickListener2(CupDetailActivity.this, 0));
        countTimeView.setOnClickListener(new DetailClickListener2(CupDetailActivity.this, 1));
        adCloseView.setOnClickListener(new DetailClickListener2(CupDetailActivity.this, 2));

        // The observers are attached to the activity's lifecycle, so they only receive values
        // while the activity is active.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.historyLiveData.observe(this, new VodDetailObserver(CupDetailActivity.this));
        viewModel.lookVodLiveData.observe(this, new DetailResultObserver(CupDetailActivity.this, 0));
        viewModel.tagListLiveData.observe(this, new ApiResultObserver(0));
        viewModel.unlockLiveData.observe(this, new DetailResultObserver(CupDetailActivity.this, 1));
        viewModel.commentListLiveData.observe(this, new DetailResultObserver(CupDetailActivity.this, 2));
        viewModel.vodPlayLiveData.observe(this, new PlaylistObserver(CupDetailActivity.this));

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // Without an "id" extra nothing below is requested, and no detail data arrives through
            // this path.
            String id = intent.getExtras().getString("id", null);
            if (id != null) {
                vodId = id;
                AccountManager.getInstance().attach(activity);
                try {
                    // When shouldSkipRequest is true, the account manager attached just above is
                    // detached and no request is made.
                    if (LoginState.shouldSkipRequest()) {
                        AccountManager.getInstance().detach();
                    } else {
                        String detailUrl = ApiConfig.getBaseUrl() + "/api/vod/details";
                        // With vodId "123" the URL is the base URL plus "/api/vod/details", then
                        // the common query string, then "&id=123".
                        String requestUrl = detailUrl + MainViewModel.commonQuery() + "&id=" + vodId;
                        new GetRequest(requestUrl).execute(new ResponseCallback(viewModel, 4));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while building or starting the request posts null to
                    // historyLiveData, so VodDetailObserver receives a null result rather than
                    // nothing.
                    viewModel.historyLiveData.postValue(null);
                }
            }
        }

        InitBean initBean = LoadCallback.initBean;
        if (initBean != null) {
            InitBean.Advconf advconf = initBean.getAdvconf();
            if (advconf != null) {
                //获取每个多少次播放 多少次暂停
                String playPauseNum = advconf.getPlayPauseNum();
                String playPauseInterval = advconf.getPlayPauseInterval();
                String rewardNoAdTime = advconf.getRewardNoAdTime();
                String rewardDownNumber = advconf.getRewardDownNumber();
                // Stored in a static field of LoadCallback, where code outside this method can
                // read it.
                LoadCallback.playPauseCount = CommonUtils.toInt(playPauseNum);
                int playPauseIntervalTime = CommonUtils.toInt(playPauseInterval);
                int animationTimeNum = CommonUtils.toInt(rewardNoAdTime);
                int rewardDownCount = CommonUtils.toInt(rewardDownNumber);
                InitBean.Advconf.VodDetails vodDetails = advconf.getVodDetails();
                if (vodDetails != null) {
                    //下载广告
                    List<InitBean.Advconf.VodDetails.DownAdv> downAdv = vodDetails.getDownAdv();
                    if (downAdv != null && !downAdv.isEmpty()) {
                        InitBean.Advconf.VodDetails.DownAdv downAdv1 = downAdv.get(new Random().nextInt(downAdv.size()));
                    }
                    List<InitBean.Advconf.VodDetails.LooknumAdv> looknumAdv = vodDetails.getLooknumAdv();
                    if (looknumAdv != null && !looknumAdv.isEmpty()) {
                        InitBean.Advconf.VodDetails.LooknumAdv looknumAdv1 = looknumAdv.get(new Random().nextInt(looknumAdv.size()));
                    }
                    List<InitBean.Advconf.VodDetails.FrontAdv> frontAdv = vodDetails.getFrontAdv();
                    List<InitBean.Advconf.VodDetails.PauseAdv> pauseAdv = vodDetails.getPauseAdv();
                    List<InitBean.Advconf.VodDetails.HalfScreenAdv> halfScreenAdv = vodDetails.getHalfScreenAdv();
                    // Each list is recreated if null and then cleared, so running this again
                    // replaces the entries instead of appending duplicates.
                    frontVideoAds = (frontVideoAds == null) ? new ArrayList<>() : frontVideoAds;
                    frontVideoAds.clear();
                    frontImageAds = (frontImageAds == null) ? new ArrayList<>() : frontImageAds;
                    frontImageAds.clear();
                    pauseVideoAds = (pauseVideoAds == null) ? new ArrayList<>() : pauseVideoAds;
                    pauseVideoAds.clear();
                    pauseImageAds = (pauseImageAds == null) ? new ArrayList<>() : pauseImageAds;
                    pauseImageAds.clear();
                    halfScreenVideoAds = (halfScreenVideoAds == null) ? new ArrayList<>() : halfScreenVideoAds;
                    halfScreenVideoAds.clear();
                    halfScreenImageAds = (halfScreenImageAds == null) ? new ArrayList<>() : halfScreenImageAds;
                    halfScreenImageAds.clear();

                    if (frontAdv != null && !frontAdv.isEmpty()) {
                        for (InitBean.Advconf.VodDetails.FrontAdv item : frontAdv) {
                            String advType = item.getAdvType();
                            // The three type checks are independent ifs, but an item can match
                            // only one string, so it lands in at most one list.
                            if (TextUtils.equals("1", advType)) {
                                frontVideoAds.add(item);
                            }
                            if (TextUtils.equals("0", advType)) {
                                String imageUrl = item.getAdvImage();
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    frontImageAds.add(item);
                                }
                            }
                            if (TextUtils.equals("4", advType)) {
                                List<AdvPics> advPics = item.getAdvPics();
                                if (advPics != null && !advPics.isEmpty()) {
                                    frontImageAds.add(item);
                                }
                            }
                        }
                    }
                    if (pauseAdv != null && !pauseAdv.isEmpty()) {
                        for (InitBean.Advconf.VodDetails.PauseAdv item : pauseAdv) {
                            String advType = item.getAdvType();
                            // Runs for every item in the loop but only assigns while the value is
                            // still 0.
                            if (pauseAdNum == 0) {
                                pauseAdNum = CommonUtils.toInt(item.getAdvNum());
                            }
                            if (TextUtils.equals("1", advType)) {
                                pauseVideoAds.add(item);
                            }
                            if (TextUtils.equals("0", advType)) {
                                String imageUrl = item.getAdvImage();
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    pauseImageAds.add(item);
                                }
                            }
                            if (TextUtils.equals("4", advType)) {
                                List<AdvPics> advPics = item.getAdvPics();
                                if (advPics != null && !advPics.isEmpty()) {
                                    pauseImageAds.add(item);
                                }
                            }
                        }
                    }
                    if (halfScreenAdv != null && !halfScreenAdv.isEmpty()) {
                        for (InitBean.Advconf.VodDetails.HalfScreenAdv item : halfScreenAdv) {
                            String advType = item.getAdvType();
                            if (TextUtils.equals("1", advType)) {
                                halfScreenVideoAds.add(item);
                            }
                            if (TextUtils.equals("0", advType)) {
                                String imageUrl = item.getAdvImage();
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    halfScreenImageAds.add(item);
                                }
                            }
                            if (TextUtils.equals("4", advType)) {
                                List<AdvPics> advPics = item.getAdvPics();
                                if (advPics != null && !advPics.isEmpty()) {
                                    halfScreenImageAds.add(item);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The current time is stored under "first_screen_interval" as soon as the interval check
        // passes, even when no half-screen image ad exists.
        if (CommonUtils.isAdIntervalOver()) {
            long nowTime = System.currentTimeMillis();
            kotlin.collections.PrefUtils.put(nowTime, "first_screen_interval");
            if (halfScreenImageAds != null && !halfScreenImageAds.isEmpty()) {
                //全屏插屏广告
                InitBean.Advconf.VodDetails.HalfScreenAdv halfScreenAdv = halfScreenImageAds.get(0);
                String advType = halfScreenAdv.getAdvType();
                String advId = halfScreenAdv.getAdvId();
                InitBean.Advconf.VodDetails.HalfScreenAdv.AdvSize advSize = halfScreenAdv.getAdvSize();
                float width = 0;
                float height = 0;
                if (advSize != null) {
                    width = CommonUtils.toInt(advSize.getWidth());
                    height = CommonUtils.toInt(advSize.getHeight());
                }
                // Height over width from the configured size, so 600 wide by 900 high gives 1.5;
                // it stays 0 when either side is missing or not positive.
                float hwRatio = 0;
                if (width > 0 && height > 0) {
                    hwRatio = height / width;
                }
                AdvPics advPic = null;
                //多图
                if (TextUtils.equals("4", advType)) {
                    List<AdvPics> advPics = halfScreenAdv.getAdvPics();
                    // The list is non-empty here, because init only put type "4" items with
                    // pictures into halfScreenImageAds; one picture is chosen at random.
                    int picIndex = new Random().nextInt(advPics.size());
                    advPic = advPics.get(picIndex);
                }
                // A single-image ad is wrapped in an AdvPics built from its image and link, so
                // both types reach the dialog in the same form.
                if (TextUtils.equals("0", advType)) {
                    String imageUrl = halfScreenAdv.getAdvImage();
                    String linkUrl = halfScreenAdv.getAdvLink();
                    advPic = new AdvPics();
                    advPic.setLink(linkUrl);
                    advPic.setImage(imageUrl);
                }
                if (advPic != null) {
                    String picturl = advPic.getImage();
                    String linkurl = advPic.getLink();
                    String target = advPic.getType();
                    String picid = advPic.getId();
                    // The dialog is skipped when the chosen picture has no image URL.
                    if (!TextUtils.isEmpty(picturl)) {
                        AdDialog.show(this, R.layout.dialog_full_adv,
                                new AdBannerBinder(this, picturl, hwRatio, target, advType, advId, picid, linkurl, 0)).setCancelable(false); //窗口之外不可取消
                        if (TextUtils.equals("4", advType)) {
                            c_2.k(advId, picid, "1");
                        }
                    }
                }
            }
        }

        c_2.n("3", "1");

        //领取任务数据
        TaskMakeMoneyBean taskMakeMoneyBean = LoadCallback.taskMakeMoneyBean;
        if (taskMakeMoneyBean != null) {
            List<TaskMakeMoneyBean.Tasks> tasks = taskMakeMoneyBean.getTasks();
            TaskMakeMoneyBean.Tasks item = null;
            // The first task whose id equals taskTypeId wins; without a match init ends here.
            for (TaskMakeMoneyBean.Tasks temp : tasks) {
                String taskId = temp.getTaskId();
                if (TextUtils.equals(taskTypeId, taskId)) {
                    item = temp;
                    break;
                }
            }
            if (item == null) {
                return;
            }
            taskFinish = item.getTaskFinish();
            TaskMakeMoneyBean.Tasks.TaskConf taskConf = item.getTaskConf();
            if (taskConf == null) {
                return;
            }
            List<TaskMakeMoneyBean.Tasks.TaskConf.Ext> exts = taskConf.getExt();
            if (exts != null && !exts.isEmpty()) {
                TaskMakeMoneyBean.Tasks.TaskConf.Ext ext = exts.get(0);
                if (ext == null) {
                    return;
                }
                // Read before the finish check, so rewardSeconds holds the configured value even
                // when the timer is not started.
                rewardSeconds = CommonUtils.toInt(ext.getVal());

                if (TextUtils.equals(taskFinish, "1")) {
                    return;
                }
                // Any earlier reward timer is cancelled first, so at most one runs from this
                // activity.
                if (rewardTimer != null) {
                    rewardTimer.cancel();
                    rewardTimer = null;
                }
                // With rewardSeconds at 30 the timer runs for 30000 ms.
                rewardTimer = new DetailCountdownTimer(CupDetailActivity.this, rewardSeconds * 1000, 1);
                rewardTimer.start();
            }
        }
    }

    /**
     * Called on each episode or line change from refresh. It either plays at once through
     * recordPlayPosition or shows the first front image ad as a banner in adLayout with a
     * countdown. When only front video ads exist it hides the ad area and plays, so video ads are
     * not rendered here.
     */
    public final void showFrontAd() {
        // A stored deadline later than now skips every front ad and goes straight to playback.
        long deadlineTimeTemp = (long) kotlin.collections.PrefUtils.get(0L, "deadline_reward_no_ad");
        if (deadlineTimeTemp > System.currentTimeMillis()) {
            recordPlayPosition();
            return;
        }

        // With both front lists empty there is nothing to show, and playback starts at once.
        if ((frontVideoAds == null || frontVideoAds.isEmpty()) && (frontImageAds == null || frontImageAds.isEmpty())) {
            //如果没有前贴视频也没有前贴图片就直接播放
            recordPlayPosition();
            return;
        }
        adLayout.setVisibility(View.VISIBLE);
        if (frontImageAds != null && !frontImageAds.isEmpty()) {
            // Only the first front image ad is used; a null entry is handled like having no ad at
            // all.
            InitBean.Advconf.VodDetails.FrontAdv focalAdv = frontImageAds.get(0);
            if (focalAdv == null) {
                adLayout.setVisibility(View.GONE);
                countTimeView.setVisibility(View.GONE);
                recordPlayPosition();
                cancelAdTimer();
                return;
            }
            String advType = focalAdv.getAdvType();
            String showTime = focalAdv.getAdvShowTime();
            // The display time arrives as a string and is converted to whole seconds.
            adShowTime = CommonUtils.toInt(showTime);
            InitBean.Advconf.VodDetails.FrontAdv.AdvSize advSize = focalAdv.getAdvSize();
            // Without a size object the banner uses the 16:9 fallback below.
            String advHeight = advSize != null ? advSize.getHeight() : null;
            String advilWidth = advSize != null ? advSize.getWidth() : null;

            // Collects the pictures to rotate: all of a type "4" ad's pictures, or one built from
            // a type "0" ad's image and link.
            ArrayList<AdvPics> advPics = new ArrayList<>();
            String advId = focalAdv.getAdvId();
            //广告图相关
            if (TextUtils.equals("4", advType)) {
                //多图
                advPics.addAll(focalAdv.getAdvPics());
            }
            if (TextUtils.equals("0", advType)) {
                //单图
                String imageUrl = focalAdv.getAdvImage();
                String linkUrl = focalAdv.getAdvLink();
                AdvPics advBean = new AdvPics();
                advBean.setLink(linkUrl);
                advBean.setImage(imageUrl);
                advPics.add(advBean);
            }

            // Nothing to show, so the ad area is hidden, any countdown is cancelled and playback
            // starts.
            if (advPics.isEmpty()) {
                adLayout.setVisibility(View.GONE);
                countTimeView.setVisibility(View.GONE);
                recordPlayPosition();
                cancelAdTimer();
                return;
            }

            View view = LayoutInflater.from(activity).inflate(R.layout.layout_ad_banner_local_container, null);
            Banner adBanner = view.findViewById(R.id.adv_banner);
            ViewGroup.LayoutParams layoutParams = adBanner.getLayoutParams();
            int windowWidth = kotlin.text.d_2.e(activity);
            int advHeightInt = CommonUtils.toInt(advHeight);
            int advilWidthInt = CommonUtils.toInt(advilWidth);
            // The banner spans windowWidth and keeps the ad's aspect ratio. With windowWidth 1080
            // and a 640 by 360 size, the height is 360*1080/640 = 607. With no usable width it
            // falls back to 16:9, which is 1080*9/16 = 607. The multiplication comes before the
            // division so integer truncation happens only once.
            int viewHeight;
            if (advilWidthInt <= 0) {
                viewHeight = windowWidth * 9 / 16;
            } else {
                viewHeight = advHeightInt * windowWidth / advilWidthInt;
            }
            layoutParams.height = viewHeight;
            layoutParams.width = windowWidth;
            adBanner.setLayoutParams(layoutParams);

            BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(advPics, 0);
            adBanner.setAdapter(bannerImageAdapter);

            CompositePageTransformer pageTransformer = new CompositePageTransformer();
            adBanner.addPageTransformer(pageTransformer);
            adBanner.setScrollTime(300);

            adBanner.setLoopTime(5000); //自动轮播时间
            adBanner.addBannerLifecycleObserver(activity);//添加观察者
            // Auto-rotation and swiping are turned on only when there is more than one picture.
            adBanner.isAutoLoop(advPics.size() > 1);
            adBanner.setUserInputEnabled(advPics.size() > 1);
            //添加点击事件
            adBanner.setOnBannerListener(new BannerClickListener(this, advType, advId, 3));
            //添加页面切换监听器
            boolean[] init = {true};
            adBanner.addOnPageChangeListener(new BannerTracker(this, init, advPics, advType, advId, 2));
            //添加到广告区域
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            adLayout.addView(view, layoutParam);
            //只有一张图片时立即上报
            if (advPics.size() <= 1) {
                AdvPics advPic = advPics.get(0);
                String id = advPic.getId();
                if (TextUtils.equals("4", advType)) {
                    c_2.k(advId, id, "1");
                }
            }
            // Clears any earlier countdown before a new one may start.
            cancelAdTimer();
            // With adShowTime 5 the label reads "5s" and the timer runs for 5000 ms; at 0 or below
            // no countdown is created, so nothing in this method ends the ad.
            if (adShowTime > 0) {
                countdownSeconds = adShowTime;
                if (countTimeView != null) {
                    countTimeView.setVisibility(View.VISIBLE);
                    countTimeView.setText(countdownSeconds + "s");
                }
                countDownTimer = new DetailCountdownTimer(CupDetailActivity.this, adShowTime * 1000, 0);
                countDownTimer.start();
            }
        } else {
            // Reached when only front video ads exist.
            adLayout.setVisibility(View.GONE);
            countTimeView.setVisibility(View.GONE);
            recordPlayPosition();
            cancelAdTimer();
        }
    }

    @Override
    public final void onBackPressed() {
        if (playerFragment.exitFullScreen()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.logger.track("detail");
        cancelAdTimer();
        if (rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PlayEvent event) {
        int action = event.type;
        Object object = event.data;
        if (action == 0) {
            //记录播放
            if (object == null) return;
            // An Integer payload is a new episode index and a JSONObject is the player config
            // stored as a string; both are persisted through saveHistory. Any other payload type
            // is ignored.
            if (object instanceof Integer) {
                vodInfo.playIndex = (int) object;
                saveHistory(vodInfo);
            } else if (object instanceof JSONObject) {
                vodInfo.playerCfg = object.toString();
                saveHistory(vodInfo);
            }
        } else if (action == 15) {
            //显示评论
            tabLayout.setCurrentTab(1);
        } else if (action == 16) {
            //列表选集
            HashMap<String, String> data = (HashMap<String, String>) object;
            String playFlag = data.get("playFlag");
            String playIndex = data.get("playIndex");
            vodInfo.playFlag = playFlag;
            // A missing or non-numeric "playIndex" goes through CommonUtils.toInt before becoming
            // the episode index.
            vodInfo.playIndex = CommonUtils.toInt(playIndex);
            showFrontAd();
        } else if (action == 17) {
            //选集
            HashMap<String, String> data = (HashMap<String, String>) object;
            String playFlag = data.get("playFlag");
            String playIndex = data.get("playIndex");
            vodInfo.playFlag = playFlag;
            vodInfo.playIndex = CommonUtils.toInt(playIndex);
            showFrontAd();

            // After the episode change, the series list in VodDetailFragment is rebuilt so the
            // chosen episode is marked.
            if (seriesAdapter != null) {
                VodDetailsBean detailsBean = seriesAdapter.vodInfo;
                if (detailsBean != null) {
                    List<VodDetailsBean.VodPlayUrl> vodPlayUrl = detailsBean.getVodPlayUrl();
                    seriesAdapter.playUrls = vodPlayUrl;
                    Context context = seriesAdapter.context;
                    // The fragment's context is cast back to this activity to read the current
                    // line and episode; with no vodInfo the index defaults to 0.
                    VodInfo currentInfo = ((CupDetailActivity) context).vodInfo;
                    String currentFlag = currentInfo != null ? currentInfo.playFlag : null;
                    VodInfo indexInfo = ((CupDetailActivity) context).vodInfo;
                    int currentIndex;
                    if (indexInfo != null) {
                        currentIndex = indexInfo.playIndex;
                    } else {
                        currentIndex = 0;
                    }
                    if (vodPlayUrl != null && !vodPlayUrl.isEmpty()) {
                        // The loop has no break, so the last play URL whose key matches the line
                        // wins. When none matches, currentPlayUrl keeps its earlier value.
                        for (int i = 0; i < seriesAdapter.playUrls.size(); i++) {
                            VodDetailsBean.VodPlayUrl url = (VodDetailsBean.VodPlayUrl) seriesAdapter.playUrls.get(i);
                            if (url != null && TextUtils.equals(currentFlag, url.getKey())) {
                                seriesAdapter.currentPlayUrl = url;
                            }
                        }
                        VodDetailsBean.VodPlayUrl currentUrl = seriesAdapter.currentPlayUrl;
                        if (currentUrl != null) {
                            List<Video> videos = currentUrl.getList();
                            seriesAdapter.vodList = videos;
                            // Selection is redone only when the index is in range. With five
                            // videos and index 2, only video 2 is marked selected and every other
                            // one is cleared.
                            if (videos != null && videos.size() > currentIndex) {
                                for (int i = 0; i < seriesAdapter.vodList.size(); i++) {
                                    Video video = (Video) seriesAdapter.vodList.get(i);
                                    if (video != null) {
                                        video.selected = i == currentIndex;
                                    }
                                }
                                seriesAdapter.updateList();
                            }
                        }
                    }
                }
            }
        } else if (action == 18) {
            //线路
            HashMap<String, String> data = (HashMap<String, String>) object;
            String playFlag = data.get("playFlag");
            // A line change keeps the current episode index and only swaps playFlag before showing
            // the front ad and refreshing the sources.
            vodInfo.playFlag = playFlag;
            showFrontAd();
            if (seriesAdapter != null) {
                seriesAdapter.refreshSources();
            }
        } else if (action == 19) {
            //评论数
            HashMap<String, String> data = (HashMap<String, String>) object;
            String commentNum = data.get("commentNum");
            int cPos = CommonUtils.toInt(commentNum);
            // Negative counts are clamped to 0, then the badge shows the count plus one, so "5"
            // becomes "6" and "-3" becomes "1".
            if (cPos < 0) {
                cPos = 0;
            }
            try {
                if (tabLayout == null) return;
                TextView textView = tabLayout.getMsgView(1);
                if (textView == null) return;
                textView.setText("" + (cPos + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final int defaultValue = 0;

    /**
     * Returns without side effects unless vodInfo, its seriesMap and the series list for the
     * current playFlag all exist. It then saves history, gives the player a copy of vodInfo,
     * completes the player config with defaults and calls loadPlayUrl.
     */
    public static void setupPlayer(CupDetailActivity activity) {
        VodInfo vodInfo = activity.vodInfo;
        if (vodInfo == null) {
            return;
        }
        LinkedHashMap<String, List<VodInfo.VodSeries>> seriesMap = vodInfo.seriesMap;
        if (seriesMap == null) {
            return;
        }
        List<VodInfo.VodSeries> vodSeries = seriesMap.get(vodInfo.playFlag);
        if (vodSeries == null || vodSeries.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        VodInfo vodInfoRecord = activity.vodInfo;
        // History is written before the copy is refreshed, so the stored record reflects the line
        // and episode about to play.
        saveHistory(vodInfoRecord);

        String sourceKey = null;

        bundle.putString("sourceKey", sourceKey);
        App.instance.currentVod = activity.vodInfo;
        // The deep copy is made once; if serialization fails it stays null and the player receives
        // activity.vodInfo itself, which is already in App.instance.currentVod.
        if (activity.vodInfoCopy == null) {
            ByteArrayOutputStream bos = null;
            ObjectOutputStream oos = null;
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(bos);
                oos.writeObject(activity.vodInfo);
                oos.flush();
                oos.close();
                //恢复
                bis = new ByteArrayInputStream(bos.toByteArray());
                ois = new ObjectInputStream(bis);
                activity.vodInfoCopy = (VodInfo) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only these four fields follow the live vodInfo on later calls.
        VodInfo vodInfo2 = activity.vodInfoCopy;
        if (vodInfo2 != null) {
            vodInfo2.playerCfg = activity.vodInfo.playerCfg;
            vodInfo2.playFlag = activity.vodInfo.playFlag;
            vodInfo2.playIndex = activity.vodInfo.playIndex;
            vodInfo2.seriesMap = activity.vodInfo.seriesMap;
            App.instance.currentVod = vodInfo2;
        }
        PlayFragment playerFragment = activity.playerFragment;
        playerFragment.vodInfo = App.instance.currentVod;
        bundle.getString("sourceKey");
        // playRecord is parsed from playerCfg only the first time; a null or malformed string
        // gives an empty object.
        if (playerFragment.playRecord == null) {
            try {
                playerFragment.playRecord = new JSONObject(playerFragment.vodInfo.playerCfg);
            } catch (Throwable th) {
                playerFragment.playRecord = new JSONObject();
            }
        }
        // 补全播放器配置中缺少的默认项
        try {
            if (!playerFragment.playRecord.has("pl")) {
                playerFragment.playRecord.put("pl", (int) Hawk.get("play_type", 1));
            }
            if (!playerFragment.playRecord.has("pr")) {
                playerFragment.playRecord.put("pr", Hawk.get("play_render", 0));
            }
            if (!playerFragment.playRecord.has("ijk")) {
                playerFragment.playRecord.put("ijk", Hawk.get("ijk_codec", ""));
            }
            if (!playerFragment.playRecord.has("sc")) {
                playerFragment.playRecord.put("sc", Hawk.get("play_scale", 0));
            }
            if (!playerFragment.playRecord.has("sp")) {
                playerFragment.playRecord.put("sp", 1.0);
            }
            if (!playerFragment.playRecord.has("lsp")) {
                playerFragment.playRecord.put("lsp", Hawk.get("play_long_press_speed", 3.0f));
            }
            if (!playerFragment.playRecord.has("st")) {
                playerFragment.playRecord.put("st", 0);
            }
            if (!playerFragment.playRecord.has("et")) {
                playerFragment.playRecord.put("et", 0);
            }
            if (!playerFragment.playRecord.has("voice")) {
                playerFragment.playRecord.put("voice", 0);
            }
            if (!playerFragment.playRecord.has("brightness")) {
                playerFragment.playRecord.put("brightness", Hawk.get("play_long_brightness", 0.0f));
            }
            try {
                // A brightness of 0.0 leaves the window's brightness untouched; any other value is
                // applied to the activity window.
                playerFragment.screenAlpha = (float) playerFragment.playRecord.getDouble("brightness");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (playerFragment.getActivity() != null) {
                playerFragment.window = playerFragment.getActivity().getWindow();
                WindowManager.LayoutParams attributes = playerFragment.window.getAttributes();
                playerFragment.windowParams = attributes;
                float brightness = playerFragment.screenAlpha;
                if (brightness != 0.0f) {
                    attributes.screenBrightness = brightness;
                    playerFragment.window.setAttributes(attributes);
                }
            }
        } catch (Throwable th) {
        }
        playerFragment.controller.setPlayerConfig(playerFragment.playRecord);
        // The controller is reset when no init config has been loaded.
        if (LoadCallback.initBean == null) {
            playerFragment.controller.reset();
        }
        playerFragment.loadPlayUrl();
    }

    /**
     * Fills in playNote, playUrl and time for the current episode, then replaces the Room record
     * for this vod. It posts PlayEvent(1) and moves the id to the front of the
     * "cup_look_vod_history" preference list.
     */
    public static void saveHistory(VodInfo vodInfoRecord) {
        try {
            // Any missing line or out-of-range index lands in the catch, which only blanks
            // playNote and leaves playUrl and time as they were.
            VodInfo.VodSeries vodSeries = vodInfoRecord.seriesMap.get(vodInfoRecord.playFlag).get(vodInfoRecord.playIndex);
            vodInfoRecord.playNote = vodSeries.name;
            vodInfoRecord.playUrl = vodSeries.url;
            vodInfoRecord.time = System.currentTimeMillis();
        } catch (Throwable th) {
            vodInfoRecord.playNote = "";
        }
        String vodId = vodInfoRecord.id;
        // Delete then insert, so each vodId keeps a single row, stamped with the newest
        // updateTime.
        VodRecordEntity history = AppDataBase.getInstance().vodRecordDao().findByVodId(vodId);
        if (history != null) {
            AppDataBase.getInstance().vodRecordDao().delete(history);
        }
        VodRecordEntity entity = new VodRecordEntity();
        entity.vodId = vodId;
        entity.updateTime = System.currentTimeMillis();
        // Gson skips fields according to DownloadManager.exclusionStrategy when building the
        // stored JSON.
        String json = new GsonBuilder()
                .addSerializationExclusionStrategy(DownloadManager.exclusionStrategy)
                .create().toJson(vodInfoRecord);
        entity.dataJson = json;
        VodRecordDao historyDb = AppDataBase.getInstance().vodRecordDao();
        // The DAO's first and second fields are used directly as the Room database and the insert
        // adapter, so the insert is wrapped in a manual transaction that ends in finally even when
        // it throws.
        RoomDatabase database = (AppDataBase_Impl) historyDb.first;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((RecordInsertAdapter) historyDb.second).insertAndReturnId(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Other subscribers hear about the new record; this activity's refresh ignores type 1.
        EventBus.getDefault().post(new PlayEvent(1));
        //问题每集都会存入记录，只存储10条记录
        String historyS = vodId.replace(",", "");
        String playRecord = "";
        // The preference holds vod ids joined by commas, with the most recent first.
        String record = (String) kotlin.collections.PrefUtils.get(playRecord, "cup_look_vod_history");
        if (!TextUtils.isEmpty(record)) {
            String[] split = record.split(",");
            ArrayList<String> stringList = new ArrayList<>(Arrays.asList(split));
            // When this id is already first, the stored list is left as it is.
            int index = stringList.indexOf(vodId);
            if (index == 0) {
                return;
            }
            // An id already in the list is removed so it can be re-added at the front. Otherwise a
            // list of ten or more loses the entry at index 9, so ten entries drop to nine and the
            // new id brings them back to ten.
            if (stringList.contains(historyS)) {
                try {
                    stringList.remove(historyS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (stringList.size() > 10 - 1) {
                    stringList.remove(9);
                }
            }
            if (!stringList.isEmpty()) {
                // The remaining ids are rejoined with commas.
                for (int i = 0; i < stringList.size(); i++) {
                    String s = stringList.get(i);
                    playRecord = StringExtKt.withSeparator(playRecord, ",").append(s).toString();
                }
            }
            // The current id and the rejoined list are combined before saving.
            historyS = StringExtKt.prepend(historyS, playRecord);
        }
        // When no list was stored, the id alone becomes the new list.
        kotlin.collections.PrefUtils.put(historyS, "cup_look_vod_history");
    }
}
