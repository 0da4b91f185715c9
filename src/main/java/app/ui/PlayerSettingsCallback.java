/*
 * Carries out player-screen actions for PlayFragment: a settings popup, saving the player config,
 * moving to the next episode, a cast device picker and playback error reporting. Each popup is
 * kept in a field of the fragment (sourcePopup for settings, speedPopup for casting) and is built
 * only while that field's popup is not showing. Settings values come from the fragment's
 * playRecord JSON under keys such as "st", "et", "voice", "sp", "sc", "lsp" and "brightness", and
 * each read falls back to a default when it throws. saveConfig writes playRecord back into vodInfo
 * and posts it on the event bus.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.bean.VodSettingsBean;

import app.vod.list.CupItemAdapter;
import common.CommonListener;
import app.media.HistoryDao;
import dlna.DlnaHelper;
import app.util3.DateUtils;
import app.ui.listener.DismissAlphaRestorer;
import cache.CacheKeys;
import app.util2.PlayEvent;
import control.ContentViewModel;
import app.util.ToastUtils;
import app.callback.MainViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PlayerSettingsCallback implements ContentViewModel {
    /**
     * Fragment whose fields every method here reads and writes.
     */
    public final PlayFragment player;

    public PlayerSettingsCallback(PlayFragment playFragment) {
        this.player = playFragment;
    }

    /**
     * Builds a bottom popup with header and tail seekbars, volume and screen seekbars, and three
     * horizontal option lists: speed, scale and a second speed list.
     */
    @Override // ContentViewModel
    public final void showSettings() {
        PlayFragment playFragment = this.player;
        PopupWindow popupWindow = playFragment.sourcePopup;
        // Repeated taps while the popup is showing do nothing, so popups never stack.
        if (popupWindow == null || !popupWindow.isShowing()) {
            AudioManager audioManager = (AudioManager) playFragment.context.getSystemService("audio");
            // Stream 3 is AudioManager.STREAM_MUSIC; its current and maximum levels are used to
            // derive a default volume percent.
            int streamVolume = audioManager.getStreamVolume(3);
            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
            try {
                // When "brightness" is missing, screenAlpha keeps the value it already had.
                playFragment.screenAlpha = (float) playFragment.playRecord.getDouble("brightness");
            } catch (Exception e) {
                e.printStackTrace();
            }
            final View inflate = View.inflate(playFragment.context, R.layout.popu_vod_player_settings, null);
            ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
            int i2 = 0;
            TextView textView = (TextView) inflate.findViewById(R.id.tv_voice);
            final SeekBar seekBar = (SeekBar) inflate.findViewById(R.id.seekBar_voice);
            final TextView textView2 = (TextView) inflate.findViewById(R.id.tv_screen);
            final SeekBar seekBar2 = (SeekBar) inflate.findViewById(R.id.seekBar_screen);
            TextView textView3 = (TextView) inflate.findViewById(R.id.tv_vod_header);
            final SeekBar seekBar3 = (SeekBar) inflate.findViewById(R.id.seekBar_vod_header);
            final TextView textView4 = (TextView) inflate.findViewById(R.id.tv_vod_header_time);
            TextView textView5 = (TextView) inflate.findViewById(R.id.tv_vod_tail);
            final SeekBar seekBar4 = (SeekBar) inflate.findViewById(R.id.seekBar_vod_tail);
            final TextView textView6 = (TextView) inflate.findViewById(R.id.tv_vod_tail_time);
            try {
                // The "st" value drives both the header text, through formatSeconds, and the
                // seekbar progress; it stays 0 when missing.
                i2 = playFragment.playRecord.getInt("st");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            textView4.setText(DateUtils.formatSeconds(i2));
            seekBar3.setProgress(i2);
            // The header, tail and screen seekbars share one listener class, told apart by the
            // mode index 0, 1 or 2.
            seekBar3.setOnSeekBarChangeListener(new PlayerSeekBarListener(playFragment, textView4, 0));
            int tail;
            try {
                tail = playFragment.playRecord.getInt("et");
            } catch (Exception e) {
                e.printStackTrace();
                tail = 0;
            }
            textView6.setText(DateUtils.formatSeconds(tail));
            seekBar4.setProgress(tail);
            seekBar4.setOnSeekBarChangeListener(new PlayerSeekBarListener(playFragment, textView6, 1));
            int voice;
            try {
                voice = playFragment.playRecord.getInt("voice");
            } catch (Exception e) {
                e.printStackTrace();
                voice = 0;
            }
            // A stored voice of 0 is treated as unset and replaced by the system level as a
            // percent; for example, level 9 of max 15 gives 9 * 100 / 15 = 60.
            if (voice == 0) {
                voice = (int) ((streamVolume * 100.0f) / streamMaxVolume);
            }
            // Alpha is shown as a whole percent; for example, 0.8 becomes 80.
            int i3 = (int) (playFragment.screenAlpha * 100.0f);
            textView.setText("音量 " + voice);
            seekBar.setProgress(voice);
            textView2.setText("屏幕 " + i3);
            seekBar2.setProgress(i3);
            seekBar.setOnSeekBarChangeListener(new PlayerVolumeListener(playFragment, streamMaxVolume, audioManager, textView, 0));
            seekBar2.setOnSeekBarChangeListener(new PlayerSeekBarListener(playFragment, textView2, 2));
            RecyclerView rv_speed_list = (RecyclerView) inflate.findViewById(R.id.rv_speed_list);
            CupItemAdapter vodSettingsCupItemAdapter = new CupItemAdapter(14);
            rv_speed_list.setAdapter(vodSettingsCupItemAdapter);
            rv_speed_list.setLayoutManager(new LinearLayoutManager(playFragment.context, LinearLayoutManager.HORIZONTAL, false));
            int i4 = 0;
            float speed = 0;
            try {
                speed = (float) playFragment.playRecord.getDouble("sp");
            } catch (Exception e3) {
                e3.printStackTrace();
                i4 = 0;
            }
            ArrayList arrayList = new ArrayList();
            // Builds speeds from 0.5 up in steps of 0.25 and stops once a value passes 3.0, which
            // gives 11 entries (0.5, 0.75 … 3.0). The cap of 20 is never reached.
            while (true) {
                if (i4 >= 20) {
                    break;
                }
                float f = 0.5f + (i4 * 0.25f);
                if (f > 3.0f) {
                    break;
                }
                VodSettingsBean vodSettingsBean = new VodSettingsBean();
                // Labels use float text, so 1 is shown as "1.0x".
                vodSettingsBean.setSettingsName(f + "x");
                vodSettingsBean.setSpeed(f);
                // Quarter steps are exact in float, so a stored "sp" of 1.25 matches its entry
                // exactly; a missing value of 0 selects none.
                vodSettingsBean.setSelected(speed == f);
                arrayList.add(vodSettingsBean);
                i4++;
            }
            vodSettingsCupItemAdapter.setNewData(arrayList);
            vodSettingsCupItemAdapter.setOnItemClickListener(new OptionSelectListener(playFragment, 1));
            RecyclerView rv_scale_list = (RecyclerView) inflate.findViewById(R.id.rv_scale_list);
            CupItemAdapter vodSettingsCupItemAdapter2 = new CupItemAdapter(14);
            rv_scale_list.setAdapter(vodSettingsCupItemAdapter2);
            rv_scale_list.setLayoutManager(new LinearLayoutManager(playFragment.context, LinearLayoutManager.HORIZONTAL, false));
            int i5 = 0;
            float scale = 0;
            try {
                // "sc" is read as an int into a float; on failure it stays 0, which selects the
                // default entry.
                scale = playFragment.playRecord.getInt("sc");
            } catch (Exception e4) {
                e4.printStackTrace();
                i5 = 0;
            }
            ArrayList arrayList2 = new ArrayList();
            VodSettingsBean vodSettingsBean2 = new VodSettingsBean();
            vodSettingsBean2.setSettingsName("默认");
            vodSettingsBean2.setScale(0);
            // i5 is still 0 here, so the default entry is marked when the stored scale is 0.
            vodSettingsBean2.setSelected(scale == i5);
            arrayList2.add(vodSettingsBean2);
            VodSettingsBean vodSettingsBean3 = new VodSettingsBean();
            vodSettingsBean3.setSettingsName("16:9");
            vodSettingsBean3.setScale(1);
            vodSettingsBean3.setSelected(scale == ((float) 1));
            arrayList2.add(vodSettingsBean3);
            VodSettingsBean vodSettingsBean4 = new VodSettingsBean();
            vodSettingsBean4.setSettingsName("4:3");
            vodSettingsBean4.setScale(2);
            vodSettingsBean4.setSelected(scale == ((float) 2));
            arrayList2.add(vodSettingsBean4);
            VodSettingsBean vodSettingsBean5 = new VodSettingsBean();
            vodSettingsBean5.setSettingsName("填充");
            vodSettingsBean5.setScale(3);
            vodSettingsBean5.setSelected(scale == ((float) 3));
            arrayList2.add(vodSettingsBean5);
            VodSettingsBean vodSettingsBean6 = new VodSettingsBean();
            vodSettingsBean6.setSettingsName("原始");
            vodSettingsBean6.setScale(4);
            vodSettingsBean6.setSelected(scale == ((float) 4));
            arrayList2.add(vodSettingsBean6);
            VodSettingsBean vodSettingsBean7 = new VodSettingsBean();
            vodSettingsBean7.setSettingsName("裁切");
            vodSettingsBean7.setScale(5);
            vodSettingsBean7.setSelected(scale == ((float) 5));
            arrayList2.add(vodSettingsBean7);
            // The six scale entries carry scale codes 0 through 5 in display order.
            vodSettingsCupItemAdapter2.setNewData(arrayList2);
            vodSettingsCupItemAdapter2.setOnItemClickListener(new OptionSelectListener(playFragment, 0));
            RecyclerView rv_press_list = (RecyclerView) inflate.findViewById(R.id.rv_press_list);
            CupItemAdapter vodSettingsCupItemAdapter3 = new CupItemAdapter(14);
            rv_press_list.setAdapter(vodSettingsCupItemAdapter3);
            rv_press_list.setLayoutManager(new LinearLayoutManager(playFragment.context, LinearLayoutManager.HORIZONTAL, false));
            float lsp = 0;
            try {
                lsp = (float) playFragment.playRecord.getDouble("lsp");
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            ArrayList arrayList3 = new ArrayList();
            int i6 = 0;
            // Builds 1.5, 2.0, 2.5 and 3.0 (four entries) for the second speed list; a stored
            // "lsp" of 0 selects none.
            while (true) {
                if (i6 >= 20) {
                    break;
                }
                float f2 = 1.5f + (i6 * 0.5f);
                if (f2 > 3.0f) {
                    break;
                }
                VodSettingsBean vodSettingsBean8 = new VodSettingsBean();
                vodSettingsBean8.setSettingsName(f2 + "x");
                vodSettingsBean8.setSpeed(f2);
                vodSettingsBean8.setSelected(lsp == f2);
                arrayList3.add(vodSettingsBean8);
                i6++;
            }
            vodSettingsCupItemAdapter3.setNewData(arrayList3);
            vodSettingsCupItemAdapter3.setOnItemClickListener(new CommonListener(playFragment, 20));
            iv_close.setOnClickListener(new PopupActionClickListener(playFragment, 0));
            // Full width and content height; shown at the bottom of the root view.
            playFragment.sourcePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dismiss listener is set before the popup is shown, and the window is dimmed to
            // 0.7 alpha just before showing.
            playFragment.sourcePopup.setOnDismissListener(new DismissAlphaRestorer(playFragment, 7));
            playFragment.sourcePopup.setTouchable(true);
            // A PopupWindow dismisses on outside touch on older Android versions only when it has
            // a background, hence the empty BitmapDrawable with outside touch enabled.
            playFragment.sourcePopup.setBackgroundDrawable(new BitmapDrawable());
            playFragment.setWindowAlpha(0.7f);
            playFragment.sourcePopup.setOutsideTouchable(true);
            playFragment.sourcePopup.setFocusable(true);
            playFragment.sourcePopup.setAnimationStyle(R.style.anim_menu_popu);
            playFragment.sourcePopup.showAtLocation((View) playFragment.findView(R.id.rootView), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Requires vodInfo to be non-null; the record is serialized into playerCfg and then posted as
     * a PlayEvent of type 0.
     */
    @Override // ContentViewModel
    public final void saveConfig() {
        PlayFragment playFragment = this.player;
        playFragment.vodInfo.playerCfg = playFragment.playRecord.toString();
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayEvent(0, playFragment.playRecord));
    }

    /**
     * sourceKey is captured first, so when z is true the saved position for that key is removed
     * whether or not the episode advanced.
     */
    @Override // ContentViewModel
    public final void playNext(boolean z) {
        PlayFragment playFragment = this.player;
        String str = playFragment.sourceKey;
        // Advances only when the next index fits the current line's list; for example, index 4 in
        // a list of 6 moves to 5, while index 5 shows the last-episode toast.
        if (playFragment.vodInfo != null && playFragment.vodInfo.seriesMap.get(playFragment.vodInfo.playFlag) != null && playFragment.vodInfo.playIndex + 1 < playFragment.vodInfo.seriesMap.get(playFragment.vodInfo.playFlag).size()) {
            VodInfo vodInfo = playFragment.vodInfo;
            // The index is raised before the event is built, so the posted map and loadPlayUrl
            // both use the new episode.
            vodInfo.playIndex++;
            HashMap hashMap = new HashMap();
            hashMap.put("playFlag", playFragment.vodInfo.playFlag);
            // The play flag is sent under both "playFlag" and "lineKey".
            hashMap.put("lineKey", playFragment.vodInfo.playFlag);
            hashMap.put("playIndex", playFragment.vodInfo.playIndex + "");
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayEvent(17, hashMap));
            playFragment.loadPlayUrl();
        } else {
            Toast.makeText(playFragment.requireContext(), "已经是最后一集了!", Toast.LENGTH_SHORT).show();
        }
        if (z && str != null) {
            org.slf4j.helpers.CommonUtils.removePosition(CacheKeys.keyOf(str));
        }
    }

    /**
     * Opens the cast device picker, but only while the video is actually playing; otherwise it
     * just shows a wait message.
     */
    @Override // ContentViewModel
    public final void showCastDevices() {
        PlayFragment playFragment = this.player;
        if (!playFragment.videoView.isPlaying()) {
            ToastUtils.show("等待视频校验完成~");
            return;
        }
        PopupWindow popupWindow = playFragment.speedPopup;
        if (popupWindow == null || !popupWindow.isShowing()) {
            // Needs a series map and a non-empty play flag; otherwise the tap is ignored silently.
            if (playFragment.vodInfo != null && playFragment.vodInfo.seriesMap != null && !TextUtils.isEmpty(playFragment.vodInfo.playFlag)) {
                List<VodInfo.VodSeries> list = playFragment.vodInfo.seriesMap.get(playFragment.vodInfo.playFlag);
                // A negative index means no episode is chosen, and one past the list end has no
                // episode, so there is nothing to cast.
                if (list == null || playFragment.vodInfo.playIndex < 0 || playFragment.vodInfo.playIndex >= list.size()) {
                    return;
                }
                VodInfo.VodSeries vodSeries = list.get(playFragment.vodInfo.playIndex);
                if (vodSeries == null) {
                    return;
                }
                // Title is the show name and episode name joined with no separator; the URL is
                // playUrlTag when set, else the episode URL.
                final String str = playFragment.vodInfo.name + vodSeries.name;
                final String str2 = TextUtils.isEmpty(playFragment.playUrlTag) ? vodSeries.url : playFragment.playUrlTag;
                View inflate = View.inflate(playFragment.context, R.layout.popu_dlna_devices, null);
                ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
                TextView tv_dlna_title = (TextView) inflate.findViewById(R.id.tv_dlna_title);
                ImageView iv_loading = (ImageView) inflate.findViewById(R.id.iv_loading);
                TextView tv_refresh = (TextView) inflate.findViewById(R.id.tv_refresh);
                TextView tv_no_device_tip = (TextView) inflate.findViewById(R.id.tv_no_device_tip);
                LinearLayout layout_device_result = (LinearLayout) inflate.findViewById(R.id.layout_device_result);
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_device);
                final Animation loadAnimation = AnimationUtils.loadAnimation(playFragment.context, R.anim.loading);
                loadAnimation.setInterpolator(new LinearInterpolator());
                iv_loading.startAnimation(loadAnimation);
                iv_loading.setVisibility(View.VISIBLE);
                tv_dlna_title.setText("正在搜索投屏设备");
                recyclerView.setLayoutManager(new LinearLayoutManager(playFragment.context));
                // A fresh device adapter is stored in detailCache on each opening, and the item
                // click listener receives the URL and title.
                playFragment.detailCache = new CupItemAdapter(0);
                recyclerView.setAdapter(playFragment.detailCache);
                final DeviceEmptyStateListener deviceEmptyStateListener = new DeviceEmptyStateListener(playFragment, tv_dlna_title, iv_loading, tv_no_device_tip, layout_device_result, 0);
                // The device listener is registered before the popup opens and is also handed to
                // the popup's dismiss listener.
                DlnaHelper.service.registerDeviceListener(deviceEmptyStateListener);
                playFragment.tvDeviceExit.setOnClickListener(new PopupActionClickListener(playFragment, 1));
                playFragment.ivBack.setOnClickListener(new PopupActionClickListener(playFragment, 2));
                iv_close.setOnClickListener(new PopupActionClickListener(playFragment, 3));
                tv_refresh.setOnClickListener(new SearchRefreshClickListener(tv_dlna_title, iv_loading, loadAnimation, 0));
                playFragment.detailCache.setOnItemClickListener(new HistoryDao(str2, str, playFragment));
                playFragment.speedPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                playFragment.speedPopup.setOnDismissListener(new PopupDismissListener(playFragment, deviceEmptyStateListener, 0));
                playFragment.speedPopup.setTouchable(true);
                playFragment.speedPopup.setBackgroundDrawable(new BitmapDrawable());
                playFragment.setWindowAlpha(0.7f);
                playFragment.speedPopup.setOutsideTouchable(true);
                playFragment.speedPopup.setFocusable(true);
                playFragment.speedPopup.setAnimationStyle(R.style.anim_menu_popu);
                playFragment.speedPopup.showAtLocation((View) playFragment.findView(R.id.rootView), Gravity.BOTTOM, 0, 0);
                // The device search starts only after the listener, the adapter and the popup are
                // all in place.
                DlnaHelper.search();
            }
        }
    }

    /**
     * The error message is shown first. The later lookup (missing vodInfo, missing line or
     * out-of-range index) can throw, and any exception is only printed, so the user still sees the
     * error.
     */
    @Override // ContentViewModel
    public final void onPlayError() {
        PlayFragment playFragment = this.player;
        playFragment.showPlayError("视频播放出错", false);
        try {
            VodInfo vodInfo = playFragment.vodInfo;
            VodInfo.VodSeries vodSeries = vodInfo.seriesMap.get(vodInfo.playFlag).get(playFragment.vodInfo.playIndex);
            playFragment.viewModel.recordVodPlay(playFragment.vodInfo.id, playFragment.vodInfo.name, vodSeries.key, playFragment.vodInfo.playIndex + "", playFragment.vodInfo.name, vodSeries.url);
            MainViewModel mainViewModel = playFragment.viewModel;
            // The debug log joins id, name, episode key, URL and the video view's error code and
            // message into one line.
            mainViewModel.setLogDebug("视频播放 ----id: " + playFragment.vodInfo.id + ",    name: " + playFragment.vodInfo.name + ",    key: " + vodSeries.key + ",    url: " + vodSeries.url + ",    errorCode: " + playFragment.videoView.getErrorCode() + ",    errorMsg: " + playFragment.videoView.getErrorMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
