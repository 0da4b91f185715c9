/*
 * Reacts to the results of network requests by updating the screen that asked for them: one
 * observer class serves many screens, and the integer kind picked at construction decides which
 * branch of onChanged runs and what type the target and the delivered data are cast to. Most
 * branches check for null data, and many check a "1" success code, before they touch the target's
 * views or adapters. They then write the result into fields of the target, post a MessageBus event
 * for other screens, open a dialog or start an activity. The splash branch also starts the
 * analytics, push and install-tracking SDKs and picks the splash ad to show.
 */
package app.ui.listener;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import cc.vod.film.R;

import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.BaseGameBean;
import com.priletec.shiguang.bean.ExchangeVipBean;
import com.priletec.shiguang.bean.GameLobbyBean;
import com.priletec.shiguang.bean.GamePlayUrlBean;
import com.priletec.shiguang.bean.GameRechargeOrderBean;
import com.priletec.shiguang.bean.GameRechargeOrderListBean;
import com.priletec.shiguang.bean.GameWithdrawOrderBean;
import com.priletec.shiguang.bean.GameWithdrawOrderListBean;
import com.priletec.shiguang.bean.GoldExchangeBean;
import com.priletec.shiguang.bean.InitBean;
import com.priletec.shiguang.bean.ShortVodSeriesListBean;
import com.priletec.shiguang.bean.SignBean;
import com.priletec.shiguang.bean.SlideshowBean;
import com.priletec.shiguang.bean.TaskSubmitResultBean;
import com.priletec.shiguang.bean.UpdateBean;
import com.priletec.shiguang.bean.Video;
import com.priletec.shiguang.bean.VodCommentAddBean;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.bean.WalletBean;
import com.priletec.shiguang.ui.activity.CommonWebActivity;
import com.priletec.shiguang.ui.activity.CupChangeAvatarActivity;
import com.priletec.shiguang.ui.activity.CupChangeNicknameActivity;
import com.priletec.shiguang.ui.activity.CupChangePwdActivity;
import com.priletec.shiguang.ui.activity.CupGoldWalletActivity;
import com.priletec.shiguang.ui.activity.CupGoldWithdrawExchangeActivity;
import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;
import com.priletec.shiguang.ui.activity.CupSettingsActivity;
import com.priletec.shiguang.ui.activity.CupSplashActivity;
import com.priletec.shiguang.ui.activity.CupTaskCenterActivity;
import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;
import com.priletec.shiguang.util.TokenManager;
import com.squareup.picasso.Picasso;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import helper.AccountManager;
import helper.CryptoUtils;
import callback.LoadCallback;
import app.vod.list.ShortVideoSeriesAdapter;
import binder.DialogBinder;
import bus.MessageBus;
import app.callback.ResultCallback;
import app.util.DispatchTask;
import app.util.ToastUtils;
import config.ApiConfig;
import dialog.CustomDialog;
import event.MessageEvent;
import app.ui.CommentFragment;
import app.ui.GameCommentFragment;
import app.ui.GameOrderFragment;
import app.ui.GameOrderListFragment;
import app.ui.GameRecFragment;
import app.ui.HomeFragment;
import app.ui.HomeListFragment;
import app.ui.MineFragment;
import app.ui.ShortVodFragment;
import push.PushHelper;
import push.PushManager;
import request.GetRequest;
import request.PostRequest;
import update.UpdateDialogBinder;
import common.AppInfo;
import state.LoginState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * A LiveData Observer whose behavior is fixed by the pair (target, kind); the caller must pair
 * each kind with the matching target class, because every branch casts target without checking it.
 */
public final class ResponseObserver implements Observer {
    /**
     * Selects the branch of onChanged: 0 to 17 each handle one response type, and any other value
     * falls through to the default branch that opens a game URL.
     */
    public final int kind;
    /**
     * The activity or fragment that receives the result; each branch casts it to the one class
     * that branch expects, so a wrong pairing fails with a ClassCastException on the first
     * callback.
     */
    public final Object target;

    /**
     * Stores both values unchanged; the same instance may be reused for repeated emissions, since
     * onChanged keeps no state of its own.
     */
    public ResponseObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        // Each case ends with return, so exactly one branch runs per emission, and the data
        // argument is cast to the type that branch expects.
        switch (kind) {
            // Avatar change result: on success the returned data is passed on, other screens are
            // told through the bus, and the avatar screen closes.
            case 0: {
                BaseBean baseBean = (BaseBean) data;
                
                androidx.media3.exoplayer.audio.j_2.p();
                if (baseBean != null) {
                    // Only a code of exactly "1" counts as success; any other code, or a null
                    // code, leaves the screen open with no message shown.
                    if (TextUtils.equals("1", baseBean.getCode())) {
                        com.bumptech.glide.c_2.o(baseBean.getData());
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.type = "msg_type_change_avatar_success";
                        MessageBus.getInstance().post(messageEvent);
                        ((CupChangeAvatarActivity) target).finish();
                    }
                }
                return;
            }
            
            // Nickname change result; it follows the same flow as the avatar branch but stores the
            // returned name locally.
            case 1: {
                BaseBean baseBean = (BaseBean) data;
                
                androidx.media3.exoplayer.audio.j_2.p();
                if (baseBean != null) {
                    if (TextUtils.equals("1", baseBean.getCode())) {
                        // Saves the new nickname under the "nick_name" preference key; the value
                        // comes first and the key second, which is the argument order used for
                        // PrefUtils throughout this class.
                        kotlin.collections.PrefUtils.put(baseBean.getData(), "nick_name");
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.type = "msg_type_change_nickname_success";
                        MessageBus.getInstance().post(messageEvent);
                        ((CupChangeNicknameActivity) target).finish();
                    }
                }
                return;
            }
            
            // Password change result: the server message is shown whatever the code, and a success
            // ends the session.
            case 2: {
                BaseBean baseBean = (BaseBean) data;
                
                androidx.media3.exoplayer.audio.j_2.p();
                if (baseBean != null) {
                    ToastUtils.show(baseBean.getMsg());
                    // On success a logout event is posted before the login screen opens, so
                    // screens that listen for it can clear user data first.
                    if (TextUtils.equals("1", baseBean.getCode())) {
                        com.bumptech.glide.c_2.d();
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.type = "msg_type_login_out";
                        MessageBus.getInstance().post(messageEvent);
                        CupChangePwdActivity activity = (CupChangePwdActivity) target;
                        int initialValue = CupChangePwdActivity.INITIAL_VALUE;
                        ToastUtils.openLogin(activity.context);
                    }
                }
                return;
            }
            
            // Gold wallet result: shows the coin count, the exchange-rate tip and the money value
            // of those coins.
            case 3: {
                WalletBean walletBean = (WalletBean) data;
                if (walletBean != null) {
                    // The coin count arrives as a string and is parsed to an int, and that int is
                    // reused below for the money sum.
                    int coins = org.slf4j.helpers.CommonUtils.toInt(walletBean.getUserCoin());
                    CupGoldWalletActivity activity = (CupGoldWalletActivity) target;
                    activity.goldCountView.setText(String.valueOf(coins));
                    
                    int ratio = org.slf4j.helpers.CommonUtils.toInt(walletBean.getCashRatio());
                    // The tip names the rate and then the coins needed for ten units of money,
                    // found as ratio times ten; with a ratio of 100 the appended part reads 1000.
                    String text = androidx.media3.exoplayer.audio.j_2.m(ratio, "注：金币兑换人民币比例为", ratio, ":1（", "金币兑换1.0元，").append(ratio * 10)
                            .append("金币兑换10.0元，以此类推…）").toString();
                    activity.exchangeTipsView.setText(text);
                    
                    // Multiplying by 1.0 makes the division happen in double, so 250 coins at a
                    // ratio of 100 give 2.5 rather than the truncated integer 2.
                    String moneyText = org.slf4j.helpers.CommonUtils.formatAmount(coins * 1.0 / ratio);
                    activity.walletMoneyCountView.setText(moneyText);
                }
                return;
            }
            
            // Gold exchange screen: the coin string from the response is shown exactly as
            // received, without parsing.
            case 4: {
                GoldExchangeBean exchangeBean = (GoldExchangeBean) data;
                if (exchangeBean != null) {
                    String userCoin = exchangeBean.getUserCoin();
                    ((CupGoldWithdrawExchangeActivity) target).goldCountView.setText(userCoin);
                }
                return;
            }
            
            // VIP exchange result: any non-null response is treated as success and a toast says
            // so.
            case 5: {
                ExchangeVipBean exchangeVipBean = (ExchangeVipBean) data;
                if (exchangeVipBean != null) {
                    ToastUtils.show("兑换成功~!");
                    String userCoin = exchangeVipBean.getUserCoin();
                    // The coin count is changed only when the response carries one, so an empty
                    // value keeps the count the screen already had.
                    if (!TextUtils.isEmpty(userCoin)) {
                        int coins = org.slf4j.helpers.CommonUtils.toInt(userCoin);
                        CupMemberExchangeActivity activity = (CupMemberExchangeActivity) target;
                        activity.goldCount = coins;
                        activity.tvGoldCount.setText(String.valueOf(coins));
                    }
                    // The VIP refresh event is posted whether or not a coin value came back, so
                    // listeners reload membership state after every exchange.
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.type = "msg_type_refresh_vip";
                    MessageBus.getInstance().post(messageEvent);
                }
                return;
            }
            
            // Version check from the settings screen: offers an update dialog when the server
            // version is newer than the installed one.
            case 6: {
                UpdateBean updateBean = (UpdateBean) data;
                if (updateBean != null) {
                    boolean forceUpdate = updateBean.getForceUpdate();
                    String versionCode = updateBean.getVersionCode();
                    String versionName = AppInfo.getVersionName(App.d);
                    String versionInfo = updateBean.getVersionInfo();
                    String downloadUrl = updateBean.getDownloadUrl();
                    
                    Log.d("dev111", "forceUpdate:  " + forceUpdate);
                    Log.d("dev111", "versionName1:  " + versionCode);
                    Log.d("dev111", "versionName:  " + versionName);
                    Log.d("dev111", "versionInfo:  " + versionInfo);
                    Log.d("dev111", "downloadUrl:  " + downloadUrl);
                    // A positive result from compareVersion means the server's versionCode is
                    // ahead of the installed versionName; zero or negative shows nothing.
                    int result = AppInfo.compareVersion(versionCode, versionName);
                    if (result > 0) {
                        CupSettingsActivity activity = (CupSettingsActivity) target;
                        // The forced flag reaches the binder as 1 or 0, and the dialog is
                        // cancelable only when the update isn't forced.
                        CustomDialog.create(activity, R.layout.dialog_update_version,
                                new UpdateDialogBinder(versionCode, versionInfo, forceUpdate ? 1 : 0, activity, downloadUrl)).setCancelable(!forceUpdate);
                    }
                }
                return;
            }
            
            // Splash screen init result: picks the splash image, starts the SDKs once the ad
            // config is present, sorts the ad list and either shows a splash ad or moves on to the
            // home screen.
            case 7: {
                InitBean initBean = (InitBean) data;
                CupSplashActivity activity = (CupSplashActivity) target;
                // All observers this activity placed on initLiveData are removed first, so a later
                // emission can't run the splash flow a second time.
                activity.viewModel.initLiveData.removeObservers(activity);
                
                String splashImgUrl = (String) kotlin.collections.PrefUtils.get("", "splash_img_url");
                // The default splash drawable is used when the response, its app block or its
                // launch picture is missing; otherwise Picasso loads the full URL built from the
                // picture path.
                if (initBean == null) {
                    activity.splashImage.setImageResource(R.drawable.splash);
                } else {
                    InitBean.App app = initBean.getApp();
                    if (app == null) {
                        activity.splashImage.setImageResource(R.drawable.splash);
                    } else {
                        String appRunpic = app.getAppRunpic();
                        if (TextUtils.isEmpty(appRunpic)) {
                            activity.splashImage.setImageResource(R.drawable.splash);
                        } else {
                            Picasso.get().load(ToastUtils.fullUrl(appRunpic))
                                    .into(activity.splashImage);
                        }
                    }
                }
                
                // Without a response or an ad config the home screen opens at once and no SDK is
                // started.
                if (initBean == null) {
                    activity.openCupHome();
                } else {
                    InitBean.Advconf advconf = initBean.getAdvconf();
                    if (advconf == null) {
                        activity.openCupHome();
                    } else {
                        long adSleepTime = org.slf4j.helpers.CommonUtils.toInt(advconf.getLocAdSleepTime());
                        long installTime = (long) kotlin.collections.PrefUtils.get(0L, "install_time");
                        long nowTime = System.currentTimeMillis();
                        String umeng = advconf.getUmeng();
                        String pushKey = initBean.getPushKey();
                        // SDKs start only when the config carries an analytics key; the push
                        // secret is taken from the top-level pushKey.
                        if (!TextUtils.isEmpty(umeng)) {
                            Application application = activity.getApplication();
                            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                            UMConfigure.setLogEnabled(true);
                            
                            //推送初始化
                            PushManager pushManager = PushHelper.manager;
                            // A failure in the push-client setup is printed and swallowed, so the
                            // analytics pre-init and push init below still run.
                            try {
                                AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
                                builder.setAppKey("umeng:" + umeng);
                                builder.setAppSecret(pushKey);
                                builder.setTag("default");
                                ACCSClient.init(application, builder.build());
                                TaobaoRegister.setAccsConfigTag(application,
                                        "default");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            UMConfigure.preInit(application, umeng, LoginState.getChannel(application));
                            // The two checks are opposite, so PushHelper.init is called with the
                            // same key and secret in every process.
                            if (!UMUtils.isMainProgress(application)) {
                                PushHelper.init(application, umeng, pushKey);
                            }
                            if (UMUtils.isMainProgress(application)) {
                                Log.d("SDKInitManager", "PushHelper.init");
                                PushHelper.init(application, umeng, pushKey);
                            }
                        }
                        
                        long ke = (long) kotlin.collections.PrefUtils.get(0L, "install_time_ke");
                        // A stored value of 0 means this preference was never written, so the
                        // block runs once; the current time is stored before the request is made.
                        if (ke == 0) {
                            kotlin.collections.PrefUtils.put(System.currentTimeMillis(), "install_time_ke");
                            try {
                                //查询
                                boolean loginStatus = LoginState.isLoggedIn();
                                // A logged-in user's account is synced; otherwise a token built
                                // from the channel is sent for a keyword check.
                                if (loginStatus) {
                                    AccountManager.getInstance().sync();
                                } else {
                                    String token = new TokenManager().generateToken(App.d, LoginState.getChannel(App.d));
                                    String totalUrl = ApiConfig.getBaseUrl() + "/api/check/kw";
                                    HashMap map = com.bumptech.glide.c_2.a();
                                    map.put("token", token);
                                    String dataParams = new Gson().toJson(map);
                                    // The parameter map is turned into JSON and then encoded, and
                                    // the result goes out as the single "data" form field.
                                    dataParams = CryptoUtils.encode(dataParams);
                                    PostRequest request = (PostRequest) new PostRequest(totalUrl)
                                            .params("data", dataParams, new boolean[0]);
                                    request.execute(new ResultCallback(3));
                                }
                                
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Install tracking starts only in the main process and is tagged with the
                        // same channel used for analytics.
                        if (UMUtils.isMainProgress(App.d)) {
                            Log.d("33333", "setChannel: " + LoginState.getChannel(App.d));
                            OpenInstall.init(activity.getApplication());
                            OpenInstall.setChannel(LoginState.getChannel(App.d));
                            Log.d("33333", "init: ");
                            Log.d("33333", "opid: " + OpenInstall.getOpid());
                        }
                        
                        // These config strings are parsed as ints; only firstScreenInterval is
                        // stored outside this method, in a static field of LoadCallback.
                        long adSkipTime = org.slf4j.helpers.CommonUtils.toInt(advconf.getRewardNoAdTime());
                        long qpInstallTime = org.slf4j.helpers.CommonUtils.toInt(advconf.getOnlineFreeTime());
                        long loadAdInterval = org.slf4j.helpers.CommonUtils.toInt(advconf.getOnlineInterval());
                        long qpInstallApkCount = org.slf4j.helpers.CommonUtils.toInt(advconf.getRewardDownNumber());
                        LoadCallback.firstScreenInterval = org.slf4j.helpers.CommonUtils.toInt(advconf.getFirstScreenInterval());
                        
                        List<InitBean.Advlist> adList = initBean.getAdvlist();
                        // With no ads the home screen opens here, but the code still goes on to
                        // the dohResults check below.
                        if (adList == null || adList.size() == 0) {
                            activity.openCupHome();
                        } else {
                            // Both result lists are reused when they already exist, so clearing
                            // them keeps ads from an earlier response out of this one.
                            if (activity.aliResults == null) {
                                activity.aliResults = new ArrayList<>();
                            } else {
                                activity.aliResults.clear();
                            }
                            if (activity.dohResults == null) {
                                activity.dohResults = new ArrayList<>();
                            } else {
                                activity.dohResults.clear();
                            }
                            if (!adList.isEmpty()) {
                                for (InitBean.Advlist advlist : adList) {
                                    String advType = advlist.getAdvType();
                                    // Type "1" ads go only to aliResults; a single ad can never
                                    // land in both lists, since its type matches at most one of
                                    // these checks.
                                    if (TextUtils.equals("1", advType)) {
                                        activity.aliResults.add(advlist);
                                    }
                                    // Type "0" ads count as splash candidates only when they have
                                    // an image.
                                    if (TextUtils.equals("0", advType) && !TextUtils.isEmpty(advlist.getAdvImage())) {
                                        activity.dohResults.add(advlist);
                                    }
                                    // Type "4" ads count only when they have a non-empty picture
                                    // list, which the random pick below needs, since nextInt of
                                    // zero would throw.
                                    if (TextUtils.equals("4", advType)) {
                                        List<AdvPics> pics = advlist.getAdvPics();
                                        if (pics != null && pics.size() > 0) {
                                            activity.dohResults.add(advlist);
                                        }
                                    }
                                }
                            }
                        }
                        
                        // Only the first splash candidate is shown; for example, in a list ordered
                        // [type 0 with image, type 4] the type 0 ad wins.
                        if (activity.dohResults != null && !activity.dohResults.isEmpty()) {
                            InitBean.Advlist advlist = (InitBean.Advlist) activity.dohResults.get(0);
                            String advType = advlist.getAdvType();
                            String showAdvId = advlist.getAdvId();
                            AdvPics advPics = null;
                            if (TextUtils.equals("4", advType)) {
                                List<AdvPics> pics = advlist.getAdvPics();
                                // A type "4" ad shows one of its pictures chosen at random, so
                                // with three pictures each has a one-in-three chance.
                                int position = new Random().nextInt(pics.size());
                                advPics = pics.get(position);
                            } else if (TextUtils.equals("0", advType)) {
                                String advImage = advlist.getAdvImage();
                                String advLink = advlist.getAdvLink();
                                advPics = new AdvPics();
                                advPics.setLink(advLink);
                                advPics.setImage(advImage);
                            }
                            
                            if (advPics == null) {
                                activity.openCupHome();
                            } else {
                                String adImgUrl = advPics.getImage();
                                String adLink = advPics.getLink();
                                String adType = advPics.getType();
                                String picAdvId = advPics.getId();
                                // A candidate without an image URL skips the ad and goes straight
                                // to the home screen.
                                if (TextUtils.isEmpty(adImgUrl)) {
                                    activity.openCupHome();
                                } else {
                                    // An AdvPics of type "1" is a video: the image view is hidden
                                    // and the player streams the URL, and SplashAdCallback follows
                                    // its state.
                                    if (TextUtils.equals("1", adType)) {
                                        activity.adImage.setVisibility(View.GONE);
                                        activity.videoView.setVisibility(View.VISIBLE);
                                        activity.videoView.setOnClickListener(
                                                new SplashClickListener(activity, advType, showAdvId, picAdvId, adLink, 0));
                                        activity.videoView.setUrl(adImgUrl);
                                        activity.videoView.setScreenScaleType(3);
                                        activity.videoView.addOnStateChangeListener(
                                                new SplashAdCallback(activity, advlist, advType, showAdvId, picAdvId));
                                        activity.videoView.start();
                                    } else {
                                        activity.adImage.setVisibility(View.VISIBLE);
                                        activity.videoView.setVisibility(View.GONE);
                                        activity.adImage.setOnClickListener(
                                                new SplashClickListener(activity, advType, showAdvId, picAdvId, adLink, 1));
                                        // For image ads, loading the picture and starting the
                                        // countdown happen only when the user isn't logged in.
                                        boolean loginStatus = LoginState.isLoggedIn();
                                        if (!loginStatus) {
                                            // The image is fetched through a GetRequest whose
                                            // ActivityCallback has kind 1, not loaded into the
                                            // view here.
                                            new GetRequest(adImgUrl).execute(new ActivityCallback(activity, 1));
                                            // The countdown length comes from the ad's show time,
                                            // parsed as an int of seconds, so a value of "5" gives
                                            // a five-second countdown.
                                            long countDownSeconds = org.slf4j.helpers.CommonUtils.toInt(advlist.getAdvShowTime());
                                            if (TextUtils.equals("4", advType)) {
                                                com.bumptech.glide.c_2.k(showAdvId, picAdvId, "1");
                                            }
                                            activity.startCountDown(countDownSeconds);
                                        }
                                    }
                                }
                            }
                        } else {
                            activity.openCupHome();
                        }
                    }
                }
                // The ready text is set after every branch above, including those that have
                // already opened the home screen.
                activity.appNameDesc.setText("准备就绪，即将进入应用..");
                return;
            }
            
            // Task center result: the returned list replaces the adapter's contents; a null list
            // leaves the old tasks in place.
            case 8: {
                List result = (List) data;
                androidx.media3.exoplayer.audio.j_2.p();
                if (result != null) {
                    ((CupTaskCenterActivity) target).taskAdapter.setList(result);
                }
                return;
            }
            
            // Episode list result for the series player: fills the episode picker, marks the
            // current episode and scrolls to it.
            case 9: {
                ShortVodSeriesListBean seriesBean = (ShortVodSeriesListBean) data;
                if (seriesBean != null) {
                    CupVodSeriesPlayActivity activity = (CupVodSeriesPlayActivity) target;
                    // The episode total is stored in currentPosition and shown in the "全N集" label,
                    // so a count of 30 shows 30.
                    activity.currentPosition = seriesBean.getCount();
                    activity.videoList = seriesBean.getList();
                    
                    if (activity.videoList != null && !activity.videoList.isEmpty()) {
                        activity.seriesText.setText("全" + activity.currentPosition + "集");
                        // Exactly one episode is marked selected, the one at seriesIndex; if
                        // seriesIndex is beyond the list, none is marked.
                        for (int i = 0; i < activity.videoList.size(); i++) {
                            activity.videoList.get(i).selected = activity.seriesIndex == i;
                        }
                        
                        ShortVideoSeriesAdapter seriesAdapter = activity.seriesAdapter;
                        List<Video> videoList = activity.videoList;
                        // The episodes are appended to the adapter's list, which this branch does
                        // not clear first.
                        seriesAdapter.videos.addAll(videoList);
                        seriesAdapter.notifyDataSetChanged();
                        
                        Handler handler = activity.handler;
                        // A pending scroll task is cancelled so that it can't fight the jump to
                        // seriesIndex made next.
                        if (handler != null && activity.scrollRunnable != null) {
                            handler.removeCallbacks(activity.scrollRunnable);
                        }
                        activity.seriesRecycler.scrollToPosition(activity.seriesIndex);
                        // A DispatchTask of kind 20 is posted to run 300 ms later, after the
                        // scroll has been laid out.
                        activity.seriesRecycler.postDelayed(
                                new DispatchTask(ResponseObserver.this, 20), 300);
                    }
                }
                return;
            }
            
            // Home banner result: the list may be filtered and then replaces the banner data.
            case 10: {
                List<SlideshowBean> slideshowBeans = (List<SlideshowBean>) data;
                if (slideshowBeans != null) {
                    if (!slideshowBeans.isEmpty()) {
                        boolean checkInstall = com.bumptech.glide.c_2.j();
                        if (checkInstall) {
                            // Items are removed while walking backward, so a removal never shifts
                            // an item that hasn't been checked yet.
                            for (int i = slideshowBeans.size() - 1; i >= 0; i--) {
                                SlideshowBean bean = slideshowBeans.get(i);
                                if (bean != null) {
                                    String typeId = bean.getTypeId();
                                    if (TextUtils.equals("6", typeId)) {
                                        slideshowBeans.remove(bean);
                                    }
                                }
                            }
                        }
                    }
                    
                    // A null list skips this whole block, so the banner keeps its old data; an
                    // empty list clears the banner.
                    HomeListFragment listFragment = (HomeListFragment) target;
                    if (listFragment.bannerList == null) {
                        listFragment.bannerList = new ArrayList<>();
                    } else {
                        listFragment.bannerList.clear();
                    }
                    listFragment.bannerList.addAll(slideshowBeans);
                    listFragment.bannerAdapter.setDatas(listFragment.bannerList);
                }
                return;
            }
            
            // Comment posted: the comment list is reloaded from page 1, so the new comment appears
            // at the top of a fresh list.
            case 11: {
                VodCommentAddBean addBean = (VodCommentAddBean) data;
                androidx.media3.exoplayer.audio.j_2.p();
                if (addBean != null) {
                    CommentFragment fragment = (CommentFragment) target;
                    fragment.page = 1;
                    VodDetailsBean vodDetails = fragment.vodDetails;
                    // Without loaded video details the reload uses an empty video id rather than
                    // failing.
                    String vodId = vodDetails != null ? vodDetails.getVodId() : "";
                    fragment.viewModel.loadComment(fragment.page, vodId, "1");
                }
                return;
            }
            
            // Version check from the home fragment; it follows the settings branch but gets the
            // activity from the fragment.
            case 12: {
                UpdateBean updateBean = (UpdateBean) data;
                if (updateBean != null) {
                    boolean forceUpdate = updateBean.getForceUpdate();
                    String versionCode = updateBean.getVersionCode();
                    String versionName = AppInfo.getVersionName(App.d);
                    String versionInfo = updateBean.getVersionInfo();
                    String downloadUrl = updateBean.getDownloadUrl();
                    
                    Log.d("dev111", "forceUpdate:  " + forceUpdate);
                    Log.d("dev111", "versionName1:  " + versionCode);
                    Log.d("dev111", "versionName:  " + versionName);
                    Log.d("dev111", "versionInfo:  " + versionInfo);
                    Log.d("dev111", "downloadUrl:  " + downloadUrl);
                    
                    int result = AppInfo.compareVersion(versionCode, versionName);
                    if (result > 0) {
                        // getActivity may return null once the fragment is detached, and then no
                        // dialog is shown.
                        AppCompatActivity activity = (AppCompatActivity) ((HomeFragment) target).getActivity();
                        if (activity != null) {
                            CustomDialog.create(activity, R.layout.dialog_update_version,
                                    new UpdateDialogBinder(versionCode, versionInfo, forceUpdate ? 1 : 0, activity, downloadUrl)).setCancelable(!forceUpdate);
                        }
                    }
                }
                return;
            }
            
            // Sign-in result: shows a cancelable success dialog with the coins earned, using the
            // DialogBinder of kind 2.
            case 13: {
                SignBean signBean = (SignBean) data;
                if (signBean != null) {
                    int sign = org.slf4j.helpers.CommonUtils.toInt(signBean.getUserSign());
                    String taskCoin = signBean.getTaskCoin();
                    MineFragment mineFragment = (MineFragment) target;
                    AppCompatActivity activity = (AppCompatActivity) mineFragment.context;
                    CustomDialog.create(activity, R.layout.dialog_sign_success,
                            new DialogBinder(taskCoin, 2)).setCancelable(true);
                }
                return;
            }
            
            // Watch-task result for short videos: stores whether the task is finished.
            case 14: {
                TaskSubmitResultBean taskSubmitResultBean = (TaskSubmitResultBean) data;
                if (taskSubmitResultBean != null) {
                    String taskFinish = taskSubmitResultBean.getTaskFinish();
                    ShortVodFragment shortVodFragment = (ShortVodFragment) target;
                    shortVodFragment.taskFinish = taskFinish;
                    // Any value other than "1", null included, resets the watched seconds to 0 and
                    // starts the countdown again.
                    if (!TextUtils.equals(taskFinish, "1")) {
                        shortVodFragment.watchedSeconds = 0;
                        shortVodFragment.startCountDown();
                    }
                }
                return;
            }
            
            // Game list result: works out the selected position from the total and fills or
            // extends the list.
            case 15: {
                GameLobbyBean comment = (GameLobbyBean) data;
                androidx.media3.exoplayer.audio.j_2.p();
                if (comment != null) {
                    int count = org.slf4j.helpers.CommonUtils.toInt(comment.getCount());
                    GameCommentFragment fragment = (GameCommentFragment) target;
                    // Integer division is used, so a count of 40 with a page size of 10 gives 40 /
                    // 10 + 1 = 5.
                    fragment.selectedPosition = count / fragment.pageSize + 1;
                    List<BaseGameBean> datas = comment.getList();
                    if (datas == null || datas.isEmpty()) return;
                    
                    // Page 1 replaces the list and later pages append to it; an empty or null list
                    // returns before the adapter is changed.
                    if (fragment.page == 1) {
                        fragment.commentAdapter.setList(datas);
                    } else {
                        fragment.commentAdapter.addData(datas);
                    }
                }
                return;
            }
            
            // Recharge order list result for paged loading.
            case 16: {
                GameRechargeOrderListBean orderBean = (GameRechargeOrderListBean) data;
                
                androidx.media3.exoplayer.audio.j_2.p();
                GameOrderListFragment fragment = (GameOrderListFragment) target;
                fragment.recyclerView.setVisibility(View.VISIBLE);
                // A null response is handled like a null list, so load more ends and the page
                // step is undone.
                if (fragment.adapter != null) {
                    // If the adapter is null, nothing below runs and the page number is left
                    // unchanged.
                    fragment.adapter.setLoadMoreEnabled(true);
                    List<GameRechargeOrderBean> orderBeans = orderBean != null ? orderBean.getList() : null;
                    if (orderBeans == null) {
                        fragment.pageNumber--;
                        fragment.adapter.loadMoreEnd();
                    } else {
                        int count = org.slf4j.helpers.CommonUtils.toInt(orderBean.getCount());
                        int remainder = count % fragment.pageSize;
                        // This is the number of pages, rounded up: a count of 45 with a page size
                        // of 10 gives 4 plus 1 = 5, while 40 gives exactly 4.
                        fragment.totalCount =
                                (count / fragment.pageSize) + (remainder != 0 ? 1 : 0);
                        // Only page 1 replaces the list; later pages append to what has already
                        // loaded.
                        if (fragment.pageNumber == 1) {
                            fragment.adapter.setList(orderBeans);
                        } else {
                            fragment.adapter.addData(orderBeans);
                        }
                    }
                }
                return;
            }
            
            // Withdraw order list result; it matches the recharge branch but uses page and
            // orderCount.
            case 17: {
                GameWithdrawOrderListBean orderBean = (GameWithdrawOrderListBean) data;
                
                androidx.media3.exoplayer.audio.j_2.p();
                GameOrderFragment fragment = (GameOrderFragment) target;
                fragment.recyclerView.setVisibility(View.VISIBLE);
                if (fragment.adapter != null) {
                    fragment.adapter.setLoadMoreEnabled(true);
                    List<GameWithdrawOrderBean> orderBeans = orderBean != null ? orderBean.getList() : null;
                    // A null response or list undoes the page step and ends load-more, just as in
                    // the recharge branch.
                    if (orderBeans == null) {
                        fragment.page--;
                        fragment.adapter.loadMoreEnd();
                    } else {
                        // Here too, orderCount is the number of pages rounded up: 21 orders at a
                        // page size of 10 give 3.
                        int count = org.slf4j.helpers.CommonUtils.toInt(orderBean.getCount());
                        int remainder = count % fragment.pageSize;
                        fragment.orderCount =
                                (count / fragment.pageSize) + (remainder != 0 ? 1 : 0);
                        if (fragment.page == 1) {
                            fragment.adapter.setList(orderBeans);
                        } else {
                            fragment.adapter.addData(orderBeans);
                        }
                    }
                }
                return;
            }
            
            // Every kind outside 0 to 17 is read as a game play URL result and opens the web
            // screen.
            default: {
                GamePlayUrlBean urlBean = (GamePlayUrlBean) data;
                
                androidx.media3.exoplayer.audio.j_2.p();
                if (urlBean != null) {
                    String url = urlBean.getUrl();
                    // The web screen opens whenever the response itself is non-null, even if its
                    // URL is null, and the URL goes in the "extra_url" extra.
                    Context context = ((GameRecFragment) target).context;
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("extra_url", url);
                    context.startActivity(intent);
                }
                return;
            }
            
        }
    }
}
