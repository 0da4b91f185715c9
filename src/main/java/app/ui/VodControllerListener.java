/*
 * Connects the live player's controller to StudioPlayFragment. Each callback reads or drives the
 * fragment's fields: its video view, vod info, play info, controller and pop-ups.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ImageStreamReader;
import app.util.ToastUtils;
import app.vod.list.CupItemAdapter;
import cc.vod.film.R;
import com.priletec.shiguang.player.controller.VodControllerOriginal;
import control.ContentViewModel;
import dlna.DlnaHelper;

/**
 * What the live studio's player controller asks of its screen: a live stream has no next
 * episode, so an ended stream is loaded again; errors get one retry; settings open in the player.
 */
public final class VodControllerListener implements ContentViewModel {
    public final StudioPlayFragment fragment;

    public VodControllerListener(StudioPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayError() {
        fragment.showMessage("视频播放出错", false);
    }

    @Override
    public void playNext(boolean auto) {
        // The auto flag is ignored, so an ended stream and a skipped one both load the play url
        // again.
        fragment.loadPlayUrl();
    }

    @Override
    public void saveConfig() {
        // Both objects must exist; the player settings are then kept in vodInfo as the JSON text
        // of playInfoJson.
        if (fragment.vodInfo != null && fragment.playInfoJson != null) {
            fragment.vodInfo.playerCfg = fragment.playInfoJson.toString();
        }
    }

    /**
     * The device pop-up: lists the renderers found and casts the stream to the one tapped.
     */
    @Override
    public void showCastDevices() {
        // Casting waits until the video view exists and is playing; until then only a toast
        // appears.
        if (fragment.videoView == null || !fragment.videoView.isPlaying()) {
            ToastUtils.show("等待视频校验完成~");
            return;
        }
        // Without vod info, or while the pop-up is already showing, the call returns at once, so
        // repeated taps never stack a second pop-up.
        if (fragment.vodInfo == null || (fragment.secondPopup != null && fragment.secondPopup.isShowing())) {
            return;
        }
        // vodTitle and the vod's name go to ImageStreamReader, the item listener that acts on a
        // tapped device.
        String url = fragment.vodTitle;
        String title = fragment.vodInfo.name;
        View popup = View.inflate(fragment.context, R.layout.popu_dlna_devices, null);
        TextView titleView = popup.findViewById(R.id.tv_dlna_title);
        ImageView loading = popup.findViewById(R.id.iv_loading);
        TextView refresh = popup.findViewById(R.id.tv_refresh);
        TextView noDevice = popup.findViewById(R.id.tv_no_device_tip);
        LinearLayout result = popup.findViewById(R.id.layout_device_result);
        RecyclerView devices = popup.findViewById(R.id.rv_device);
        // The linear interpolator keeps the spin at an even speed. The same animation goes to the
        // refresh listener so it can start the spin again.
        Animation animation = AnimationUtils.loadAnimation(fragment.context, R.anim.loading);
        animation.setInterpolator(new LinearInterpolator());
        loading.startAnimation(animation);
        loading.setVisibility(View.VISIBLE);
        titleView.setText("正在搜索投屏设备");
        devices.setLayoutManager(new LinearLayoutManager(fragment.context));
        // Each pop-up gets a new adapter in the fragment's itemAdapter, so devices listed in an
        // earlier pop-up are dropped.
        fragment.itemAdapter = new CupItemAdapter(0);
        devices.setAdapter(fragment.itemAdapter);
        // The device listener gets the views it updates: title, loading icon, empty tip and result
        // area. It is registered with DlnaHelper.service before DlnaHelper.search() runs at the
        // end, so devices found at once still reach it.
        DeviceEmptyStateListener listener = new DeviceEmptyStateListener(fragment, titleView, loading, noDevice, result, 1);
        DlnaHelper.service.registerDeviceListener(listener);
        fragment.deviceExitView.setOnClickListener(new DlnaClickListener(fragment, 0));
        // The close button reads secondPopup only when tapped, and by then it holds the pop-up
        // created below.
        popup.findViewById(R.id.iv_close).setOnClickListener(v -> fragment.secondPopup.dismiss());
        refresh.setOnClickListener(new SearchRefreshClickListener(titleView, loading, animation, 0));
        fragment.itemAdapter.setOnItemClickListener(new ImageStreamReader(fragment, url, title));
        fragment.secondPopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dismiss listener is handed the same device listener instance that was registered
        // above.
        fragment.secondPopup.setOnDismissListener(new PopupDismissListener(fragment, listener, 1));
        fragment.secondPopup.setTouchable(true);
        // The background drawable, together with outside touch and focus, lets a tap outside the
        // pop-up or the back key close it.
        fragment.secondPopup.setBackgroundDrawable(new BitmapDrawable());
        // The screen behind is dimmed to 0.7 alpha while the pop-up is open.
        fragment.setWindowAlpha(0.7f);
        fragment.secondPopup.setOutsideTouchable(true);
        fragment.secondPopup.setFocusable(true);
        View anchor = fragment.findView(R.id.rootView);
        // The pop-up is shown at full width at the bottom of the window that holds rootView.
        fragment.secondPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        DlnaHelper.search();
    }

    @Override
    public void showSettings() {
        VodControllerOriginal.initSettingsPanel(fragment.vodController);
    }
}
