/*
 * One click listener serves several StudioPlayFragment views, and the mode given at construction
 * picks the action. The actions are: confirm leaving a DLNA device, go back or leave full screen,
 * dismiss either of two popups, open a browser chooser, or hide the ad container. Each case reads
 * the owner's fields at click time, so it acts on whatever device, popup or context the fragment
 * holds at that moment.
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

public final class DlnaClickListener implements View.OnClickListener {
    public final int mode;
    public final StudioPlayFragment owner;

    public DlnaClickListener(StudioPlayFragment player, int mode) {
        this.mode = mode;
        this.owner = player;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                StudioPlayFragment studioPlayFragment = owner;
                Device dlnaDevice = studioPlayFragment.dlnaDevice;
                // With no device, or a device without details, there is no name to show in the
                // exit dialog, so the click is ignored.
                if (dlnaDevice == null) {
                    return;
                }
                DeviceDetails details = dlnaDevice.getDetails();
                if (details == null) {
                    return;
                }
                String friendlyName = details.getFriendlyName();
                AppCompatActivity activity = (AppCompatActivity) studioPlayFragment.context;
                // The exit dialog is built from the dialog_dlna_exit layout with the device's
                // friendly name, and its action goes to an ItemClickListener holding this object
                // with code 22.
                studio.ItemClickListener listener = new studio.ItemClickListener(this, 22);
                AdDialog dialog = AdDialog.create(activity, R.layout.dialog_dlna_exit,
                        new VodControllerDelegate(friendlyName, 10, listener, false));
                dialog.show(true);
                break;
            case 1:
                StudioPlayFragment player = owner;
                // When switchToPortrait returns true, the click only leaves full screen; otherwise
                // it acts as a back press on the host activity.
                if (player.switchToPortrait()) {
                    return;
                }
                if (player.getActivity() != null) {
                    player.getActivity().onBackPressed();
                }
                break;
            case 2:
                PopupWindow firstPopup = owner.firstPopup;
                if (firstPopup != null) {
                    firstPopup.dismiss();
                }
                break;
            case 3:
                BaseFragment baseFragment = owner;
                Context context = baseFragment.context;
                String url = null;
                if (context == null) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri data = Uri.parse(url);
                intent.setData(data);
                // The chooser starts only if some activity can handle the VIEW intent, so
                // startActivity is never reached with no handler.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    intent.resolveActivity(context.getPackageManager());
                    context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
                break;
            case 4:
                owner.adContainer.setVisibility(View.GONE);
                break;
            // Every mode other than 0 to 4 dismisses the second popup.
            default:
                PopupWindow secondPopup = owner.secondPopup;
                if (secondPopup != null) {
                    secondPopup.dismiss();
                }
                break;
        }
    }
}
