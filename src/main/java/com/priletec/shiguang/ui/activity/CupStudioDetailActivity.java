/*
 * Shows a live studio stream: init() turns the StudioVod passed as "item" into a VodInfo with one
 * source holding one episode, adds StudioPlayFragment and a comment fragment, and wires view-model
 * observers. PlayEvents received on the main thread update the play index, player config or
 * source, then either save history or report the view through reportPlayIndex. playVod makes a
 * serialized copy of the VodInfo once, refreshes its playback fields, fills missing player
 * settings and starts loading the play URL. refresh, reportPlayIndex and playVod read vodInfo and
 * studioVod, which init() sets only when the intent carries an item.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.bean.VodInfo;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import callback.LoadCallback;

import app.util2.PlayEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.collections.PrefUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.slf4j.helpers.CommonUtils;

import logging.LogUtils;

import app.log.LogHelper;

import app.ui.listener.StudioDetailObserver;
import app.ui.listener.StudioDetailClickListener;
import app.ui.listener.ApiResultObserver;

import app.ui.SecurityPopupTarget;
import app.ui.StudioPlayFragment;

public class CupStudioDetailActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    public MainViewModel viewModel;
    public PopupWindow popupWindow;
    public TextView studioNameText;
    public FragmentContainerView playerContainer;
    public StudioPlayFragment playerFragment = null;
    public LinearLayout collectLayout;
    public ImageView collectIcon;
    public TextView collectText;
    /**
     * Deep copy of vodInfo made lazily by the first playVod call; later calls reuse it and only
     * copy the changing playback fields into it.
     */
    public VodInfo serializedVodInfo = null;
    public TextView switchLineText;
    /**
     * Read from the intent's "item" extra; when it is null the player container stays hidden and
     * no VodInfo is built.
     */
    public StudioVodListBean.StudioVod studioVod;
    public VodInfo vodInfo;
    public TextView onlinePeopleText;
    public RelativeLayout patchesAdLayout;
    public TextView countTimeText;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_studio_detail;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PlayEvent playEvent) {
        int i = playEvent.type;
        Object obj = playEvent.data;
        if (i == 0) {
            if (obj != null) {
                if (obj instanceof Integer) {
                    vodInfo.playIndex = (Integer) obj;
                    saveWatchHistory(vodInfo);
                    return;
                } else if (obj instanceof JSONObject) {
                    vodInfo.playerCfg = ((JSONObject) obj).toString();
                    saveWatchHistory(vodInfo);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        if (i == 20) {
            HashMap map = (HashMap) obj;
            vodInfo.playFlag = (String) map.get("playFlag");
            reportPlayIndex();
            return;
        } else if (i == 16) {
            HashMap map2 = (HashMap) obj;
            String str = (String) map2.get("playFlag");
            String str2 = (String) map2.get("playIndex");
            VodInfo vodInfo = this.vodInfo;
            vodInfo.playFlag = str;
            // The index arrives as a String and is parsed with CommonUtils.toInt; for example
            // playFlag "国内线路" with playIndex "0" makes reportPlayIndex send the live id followed
            // by "_0".
            vodInfo.playIndex = CommonUtils.toInt(str2);
            reportPlayIndex();
            return;
        } else {
            return;
        }
    }


    @Override
    public final void onBackPressed() {
        // When the player fragment's switchToPortrait returns true the back press is consumed and
        // the activity stays open.
        if (!this.playerFragment.switchToPortrait()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Restores the play_type value that init also writes, so the stored setting matches on
        // entry and exit.
        Hawk.put("play_type", 2);
        if (this.viewModel != null && this.studioVod != null) {
            // Counterpart of the "0" call made in init for the same live id.
            MainViewModel.setLiveOnlineUsers(this.studioVod.getLiveId(), "1");
        }
        LogUtils.instance.remove("detail");
        // Pairs with the register call in init so no further PlayEvents reach this activity.
        EventBus.getDefault().unregister(this);
    }

    public static void playVod(CupStudioDetailActivity activity) {
        if (activity.vodInfo != null) {
            Bundle bundle = new Bundle();
            // Saving history first fills playUrl, playNote and time from seriesMap for the current
            // source and index before the fragment reads the data.
            saveWatchHistory(activity.vodInfo);
            bundle.putString("sourceKey", "studio13");
            App.instance.playVodInfo = activity.vodInfo;
            // The deep copy goes through Java serialization, so VodInfo and everything it holds
            // must be serializable. If that fails the copy stays null and App.instance.playVodInfo
            // keeps the original object.
            if (activity.serializedVodInfo == null) {
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                    objectOutputStream.writeObject(activity.vodInfo);
                    objectOutputStream.flush();
                    objectOutputStream.close();
                    activity.serializedVodInfo = (VodInfo) new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())).readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            VodInfo vodInfo2 = activity.serializedVodInfo;
            if (vodInfo2 != null) {
                VodInfo vodInfo = activity.vodInfo;
                // Only the playback fields that PlayEvents change are copied, so the cached copy
                // follows the latest source and episode without being serialized again.
                vodInfo2.playerCfg = vodInfo.playerCfg;
                vodInfo2.playFlag = vodInfo.playFlag;
                vodInfo2.playIndex = vodInfo.playIndex;
                vodInfo2.seriesMap = vodInfo.seriesMap;
                App.instance.playVodInfo = vodInfo2;
            }
            StudioPlayFragment studioPlayFragment = activity.playerFragment;
            studioPlayFragment.vodInfo = App.instance.playVodInfo;
            bundle.getString("sourceKey");
            try {
                // An empty or invalid playerCfg, such as the "" set in init, makes the JSONObject
                // constructor throw, and playback then starts from an empty config.
                studioPlayFragment.playInfoJson = new JSONObject(studioPlayFragment.vodInfo.playerCfg);
            } catch (Throwable th) {
                studioPlayFragment.playInfoJson = new JSONObject();
            }
            // Each key is filled only when missing, from the stored Hawk setting or a fixed value,
            // so settings saved in playerCfg take priority.
            try {
                if (!studioPlayFragment.playInfoJson.has("pl")) {
                    studioPlayFragment.playInfoJson.put("pl", Hawk.get("play_type", 1).intValue());
                }
                if (!studioPlayFragment.playInfoJson.has("pr")) {
                    studioPlayFragment.playInfoJson.put("pr", Hawk.get("play_render", 0));
                }
                if (!studioPlayFragment.playInfoJson.has("ijk")) {
                    studioPlayFragment.playInfoJson.put("ijk", Hawk.get("ijk_codec", ""));
                }
                if (!studioPlayFragment.playInfoJson.has("sc")) {
                    studioPlayFragment.playInfoJson.put("sc", Hawk.get("play_scale", 0));
                }
                if (!studioPlayFragment.playInfoJson.has("sp")) {
                    studioPlayFragment.playInfoJson.put("sp", 1.0d);
                }
                if (!studioPlayFragment.playInfoJson.has("lsp")) {
                    studioPlayFragment.playInfoJson.put("lsp", Hawk.get("play_long_press_speed", Float.valueOf(3.0f)));
                }
                if (!studioPlayFragment.playInfoJson.has("st")) {
                    studioPlayFragment.playInfoJson.put("st", 0);
                }
                if (!studioPlayFragment.playInfoJson.has("et")) {
                    studioPlayFragment.playInfoJson.put("et", 0);
                }
                if (!studioPlayFragment.playInfoJson.has("voice")) {
                    studioPlayFragment.playInfoJson.put("voice", 0);
                }
                if (!studioPlayFragment.playInfoJson.has("brightness")) {
                    studioPlayFragment.playInfoJson.put("brightness", Hawk.get("play_long_brightness", Float.valueOf(0.0f)));
                }
                try {
                    // A stored brightness of 0 leaves the window brightness unchanged; any other
                    // value is applied to the fragment's window.
                    studioPlayFragment.screenBrightness = (float) studioPlayFragment.playInfoJson.getDouble("brightness");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (studioPlayFragment.getActivity() != null) {
                    studioPlayFragment.window = studioPlayFragment.getActivity().getWindow();
                    studioPlayFragment.windowParams = studioPlayFragment.window.getAttributes();
                    float f = studioPlayFragment.screenBrightness;
                    if (f != 0.0f) {
                        studioPlayFragment.windowParams.screenBrightness = f;
                        studioPlayFragment.window.setAttributes(studioPlayFragment.windowParams);
                    }
                }
            } catch (Throwable th2) {
            }
            studioPlayFragment.vodController.setPlayerConfig(studioPlayFragment.playInfoJson);
            // The init data is loaded only when LoadCallback has none yet, just before the play
            // URL is requested.
            if (LoadCallback.initBean == null) {
                studioPlayFragment.viewModel.loadInit();
            }
            studioPlayFragment.loadPlayUrl();
        }
    }

    @Override
    public final void init() {
        // Written before the fragment is created, and again in onDestroy.
        Hawk.put("play_type", 2);
        // Needed for refresh to receive PlayEvents; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        d_2.r(this);
        d_2.o(this);
        FrameLayout rootView = (FrameLayout) findViewById(R.id.rootView);
        this.patchesAdLayout = (RelativeLayout) findViewById(R.id.layout_patches_ad);
        this.countTimeText = (TextView) findViewById(R.id.tv_count_time);
        this.playerContainer = (FragmentContainerView) findViewById(R.id.playerFragmentContainer);
        this.studioNameText = (TextView) findViewById(R.id.tv_studio_name);
        this.switchLineText = (TextView) findViewById(R.id.tv_switch_line);
        this.onlinePeopleText = (TextView) findViewById(R.id.tv_vod_online_people);
        this.collectLayout = (LinearLayout) findViewById(R.id.layout_collect);
        this.collectIcon = (ImageView) findViewById(R.id.iv_collect);
        this.collectText = (TextView) findViewById(R.id.tv_collect);
        this.patchesAdLayout.setVisibility(View.GONE);
        this.countTimeText.setVisibility(View.GONE);
        this.switchLineText.setVisibility(View.GONE);
        this.playerFragment = new StudioPlayFragment();
        // The add is committed first and the show is committed allowing state loss; the comment
        // fragment below follows the same pattern.
        getSupportFragmentManager().beginTransaction().add(R.id.playerFragmentContainer, this.playerFragment).commit();
        getSupportFragmentManager().beginTransaction().show(this.playerFragment).commitAllowingStateLoss();
        // StudioDetailClickListener modes 0, 1 and 2 handle the switch-line label, the countdown
        // label and the collect button respectively.
        this.switchLineText.setOnClickListener(new StudioDetailClickListener(this, 0));
        this.countTimeText.setOnClickListener(new StudioDetailClickListener(this, 1));
        this.collectLayout.setOnClickListener(new StudioDetailClickListener(this, 2));
        MainViewModel viewModel = (MainViewModel) new ViewModelProvider(this).get(MainViewModel.class);
        this.viewModel = viewModel;
        viewModel.lookVodLiveData.observe(this, new StudioDetailObserver(this, 1));
        this.viewModel.tagListLiveData.observe(this, new ApiResultObserver(5));
        this.viewModel.unlockLiveData.observe(this, new StudioDetailObserver(this, 0));
        this.viewModel.commentListLiveData.observe(this, new ApiResultObserver(4));

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            this.studioVod = (StudioVodListBean.StudioVod) intent.getExtras().getSerializable("item");
        }

        // Builds a VodInfo with one source holding one episode whose URL is the live URL.
        // playIndex 0 and playFlag "国内线路" ensure saveWatchHistory finds that episode in the
        // LinkedHashMap.
        if (this.studioVod != null) {
            this.vodInfo = new VodInfo();
            this.vodInfo.id = this.studioVod.getLiveId();
            this.vodInfo.tid = "";
            this.vodInfo.name = this.studioVod.getLiveName();
            this.vodInfo.vodScreenType = "";
            this.vodInfo.type = "";
            this.vodInfo.pic = this.studioVod.getLivePic();
            this.vodInfo.lang = "";
            this.vodInfo.area = "";
            this.vodInfo.year = "";
            this.vodInfo.state = "";
            this.vodInfo.note = "";
            this.vodInfo.actor = new ArrayList();
            this.vodInfo.score = "";
            this.vodInfo.director = new ArrayList();
            this.vodInfo.des = "";
            this.vodInfo.playIndex = 0;
            this.vodInfo.sourceKey = "studio13";

            ArrayList<VodInfo.VodSeries> vodSeries = new ArrayList<>();
            VodInfo.VodSeries series = new VodInfo.VodSeries();
            series.key = "国内线路";
            series.name = "正片";
            series.url = this.studioVod.getLiveUrl();
            vodSeries.add(series);
            VodInfo vodInfo = this.vodInfo;
            vodInfo.playFlag = "国内线路";
            vodInfo.playerCfg = "";
            vodInfo.reverseSort = false;
            vodInfo.seriesMap = new LinkedHashMap<>();
            this.vodInfo.seriesMap.put("国内线路", vodSeries);
            this.vodInfo.playUrl = this.studioVod.getLiveUrl();

            StudioVodListBean.StudioVod item = this.studioVod;
            if (item != null) {
                this.studioNameText.setText(item.getLiveName());
                // The comment fragment receives the same StudioVod and is placed in
                // layout_comment_container.
                SecurityPopupTarget mSecurityPopupTarget = new SecurityPopupTarget();
                mSecurityPopupTarget.studioVod = item;
                getSupportFragmentManager().beginTransaction().add(R.id.layout_comment_container, mSecurityPopupTarget).commit();
                getSupportFragmentManager().beginTransaction().show(mSecurityPopupTarget).commitAllowingStateLoss();
            }
            reportPlayIndex();
            this.playerContainer.setVisibility(View.VISIBLE);
            this.switchLineText.setVisibility(View.VISIBLE);
            // The current viewer is added to the reported count; for example an online value of
            // "12" displays 13.
            int sum = CommonUtils.toInt(this.studioVod.getLiveOnline()) + 1;
            this.onlinePeopleText.setText("在线：" + sum + "人");
            boolean collected = c_2.g(this.studioVod.getLiveId());
            // The label and the icon both come from the single boolean, so they always agree.
            this.collectText.setText(collected ? "已收藏" : "收藏");
            this.collectIcon.setImageResource(collected ? R.drawable.icon_item_collected : R.drawable.icon_item_collect);
            this.viewModel.setLiveOnlineUsers(this.studioVod.getLiveId(), "0");
        } else {
            this.playerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the live id and current index joined by "_", for example "abc_2"; both studioVod and
     * vodInfo must be set.
     */
    public final void reportPlayIndex() {
        int playIndex = this.vodInfo.playIndex;
        this.viewModel.loadLookVod(this.studioVod.getLiveId() + "_" + playIndex);
    }

    /**
     * Resolves the episode name and URL from seriesMap by source and index and stamps the time; if
     * the source or index is missing, only playNote is reset to "". It then posts PlayEvent(1) and
     * updates a comma-separated list of recent ids in preferences, with the most recent id first.
     */
    public static void saveWatchHistory(VodInfo vodInfo) {
        String replace;
        try {
            vodInfo.playNote = vodInfo.seriesMap.get(vodInfo.playFlag).get(vodInfo.playIndex).name;
            vodInfo.playUrl = vodInfo.seriesMap.get(vodInfo.playFlag).get(vodInfo.playIndex).url;
            vodInfo.time = System.currentTimeMillis();
        } catch (Throwable th) {
            vodInfo.playNote = "";
        }
        EventBus.getDefault().post(new PlayEvent(1));
        String str = vodInfo.id;
        // Commas are stripped from the id because they separate entries in the stored list.
        String replace2 = str.replace(",", "");
        String str2 = (String) PrefUtils.get("", "cup_look_vod_history");
        if (!TextUtils.isEmpty(str2)) {
            ArrayList arrayList2 = new ArrayList(Arrays.asList(str2.split(",")));
            // If the id is already first, the list is left unwritten.
            if (arrayList2.indexOf(str) == 0) {
                return;
            }
            // An id that is already stored is removed so it can move to the front. Otherwise a
            // list of more than nine entries drops the tenth: ten stored ids plus a new one leave
            // ten, with the new id first.
            if (arrayList2.contains(replace2)) {
                try {
                    arrayList2.remove(replace2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (arrayList2.size() > 9) {
                arrayList2.remove(9);
            }
            String str3 = "";
            if (arrayList2.size() > 0) {
                // Each remaining id is appended after a comma through LogHelper, so the text
                // starts with a comma and follows the stripped id without an extra separator.
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    str3 = LogHelper.newBuilder(str3, ",").append((String) arrayList2.get(i2)).toString();
                }
            }
            replace = LogHelper.concat(replace2, str3);
        } else {
            // With no stored list, the history becomes this single id.
            replace = replace2;
        }
        PrefUtils.put(replace, "cup_look_vod_history");
    }
}
