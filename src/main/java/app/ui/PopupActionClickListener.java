/*
 * Handles clicks on the PlayFragment's popup and overlay controls, with kind picking the action.
 * Kinds 0 to 4 dismiss the source popup, offer to end a DLNA cast, leave full screen or the
 * screen, dismiss the speed popup, or try to open a link. Any other kind hides the ad container.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import cc.vod.film.R;

import app.base.BaseFragment;
import com.priletec.shiguang.player.ink.VodControllerDelegate;
import dialog.AdDialog;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;

public final class PopupActionClickListener implements View.OnClickListener {

    public final int kind;

    public final PlayFragment owner;

    public PopupActionClickListener(PlayFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PopupWindow sourcePopup = owner.sourcePopup;
                // The null check covers a popup not yet created; dismissing leaves the field set.
                if (sourcePopup != null) {
                    sourcePopup.dismiss();
                }
                break;
            }
            case 1: {
                PlayFragment fragment = owner;
                // The exit dialog appears only while a device is connected and has details; its
                // confirm reaches DlnaPlayerEventHandler.onConfirm through kind 11, which uses
                // this listener as its target.
                Device device = fragment.dlnaDevice;
                if (device != null) {
                    DeviceDetails deviceDetails = device.getDetails();
                    if (deviceDetails != null) {
                        String deviceName = deviceDetails.getFriendlyName();
                        // mContext must be an AppCompatActivity here, or this cast throws.
                        AppCompatActivity activity = (AppCompatActivity) fragment.mContext;
                        DlnaPlayerEventHandler listener = new DlnaPlayerEventHandler(this, 11);
                        // The delegate carries the device name and the confirm listener into the
                        // dialog_dlna_exit layout.
                        VodControllerDelegate holder = new VodControllerDelegate(deviceName, 10, listener, false);
                        AdDialog.build(activity, R.layout.dialog_dlna_exit, holder).show(true);
                    }
                }
                break;
            }
            case 2: {
                PlayFragment fragment = owner;
                // When exitFullScreen returns false, the tap is passed to the activity as a back
                // press.
                if (!fragment.exitFullScreen()) {
                    // Without an attached activity, the tap does nothing.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().onBackPressed();
                    }
                }
                break;
            }
            case 3: {
                PopupWindow speedPopup = owner.speedPopup;
                if (speedPopup != null) {
                    speedPopup.dismiss();
                }
                break;
            }
            case 4: {
                BaseFragment fragment = owner;
                Context context = fragment.mContext;
                // 链接地址为空，下面的跳转不会执行
                String targetUrl = null;
                if (context != null) {
                    if (!TextUtils.isEmpty(targetUrl)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(targetUrl);
                        intent.setData(uri);
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            intent.resolveActivity(context.getPackageManager());
                            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        }
                    }
                }
                break;
            }
            default: {
                owner.layoutAdContainer.setVisibility(View.GONE);
                break;
            }
        }
    }
}
