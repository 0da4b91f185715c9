/*
 * Handles a tap on one of two choices in a popup on the account and security screen. Mode 0 calls
 * changeSex("2") on the activity's view model and moves the highlight to the second label and
 * check. Any other mode calls changeSex("1") and highlights the first. Both branches show a
 * loading message, start the change, restyle the four views and then dismiss the activity's popup
 * when it is set.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.ui.activity.CupAccountAndSecurityActivity;

import helper.AccountManager;

/**
 * 账号与安全页弹窗中两个选项的点击监听器
 */
public final class AccountSecurityToggleListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 selects the second choice, and every other value, not only 1,
     * selects the first.
     */
    public final int mode;
    public final CupAccountAndSecurityActivity activity;

    /**
     * Views of the two choices. The chosen label gets color_accent and its check becomes VISIBLE,
     * while the other label gets color_FFFFFF and its check becomes GONE, so exactly one check
     * shows after a tap.
     */
    public final TextView firstLabel;
    public final ImageView firstCheck;
    public final TextView secondLabel;
    public final ImageView secondCheck;

    public AccountSecurityToggleListener(CupAccountAndSecurityActivity activity,
                               TextView firstLabel, ImageView firstCheck,
                               TextView secondLabel, ImageView secondCheck, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstLabel = firstLabel;
        this.firstCheck = firstCheck;
        this.secondLabel = secondLabel;
        this.secondCheck = secondCheck;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                CupAccountAndSecurityActivity cupAccountAndSecurityActivity = activity;
                int value = CupAccountAndSecurityActivity.DEFAULT_VALUE;

                AccountManager.getInstance();
                // The message is shown before the request starts, and this listener never hides
                // it.
                AccountManager.showLoadingMessage(cupAccountAndSecurityActivity.activity, "正在修改...");
                cupAccountAndSecurityActivity.viewModel.changeSex("2");
                // The views switch right away, without waiting for the result of changeSex.
                firstLabel.setTextColor(ContextCompat.getColor(cupAccountAndSecurityActivity.activity, R.color.color_FFFFFF));
                firstCheck.setVisibility(View.GONE);
                secondLabel.setTextColor(ContextCompat.getColor(cupAccountAndSecurityActivity.activity, R.color.color_accent));
                secondCheck.setVisibility(View.VISIBLE);
                PopupWindow popupWindow = cupAccountAndSecurityActivity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            }
            default: {
                CupAccountAndSecurityActivity cupAccountAndSecurityActivity2 = activity;
                int value2 = CupAccountAndSecurityActivity.DEFAULT_VALUE;

                AccountManager.getInstance();
                AccountManager.showLoadingMessage(cupAccountAndSecurityActivity2.activity, "正在修改...");
                cupAccountAndSecurityActivity2.viewModel.changeSex("1");
                firstLabel.setTextColor(ContextCompat.getColor(cupAccountAndSecurityActivity2.activity, R.color.color_accent));
                firstCheck.setVisibility(View.VISIBLE);
                secondLabel.setTextColor(ContextCompat.getColor(cupAccountAndSecurityActivity2.activity, R.color.color_FFFFFF));
                secondCheck.setVisibility(View.GONE);
                PopupWindow popupWindow2 = cupAccountAndSecurityActivity2.popupWindow;
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
