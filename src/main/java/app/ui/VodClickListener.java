/*
 * Handles taps on the mine screen's entries, using a type code fixed at construction. Codes 0 to
 * 5, 10, 13 and the default first check c_2.f(); when it returns false they open the phone login
 * screen instead of their target. Codes 6, 7 and 8 open the link held in the matching MineFragment
 * field, but only when that text is non-empty. The remaining codes open their screen directly,
 * open login with a type extra, or copy the stored invitation code.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtils;

import app.base.BaseFragment;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.ui.activity.CupAccountAndSecurityActivity;
import com.priletec.shiguang.ui.activity.CupFeedbackActivity;
import com.priletec.shiguang.ui.activity.CupGoldExchangeActivity;
import com.priletec.shiguang.ui.activity.CupGoldWalletActivity;
import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;
import com.priletec.shiguang.ui.activity.CupNoticeCenterActivity;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupPromotionCenterActivity;
import com.priletec.shiguang.ui.activity.CupSettingsActivity;
import com.priletec.shiguang.ui.activity.CupTaskCenterActivity;
import com.priletec.shiguang.ui.activity.CupVodCollectActivity;
import com.priletec.shiguang.ui.activity.CupVodDownloadHistoryActivity;
import com.priletec.shiguang.ui.activity.CupVodWatchHistoryActivity;

import common.AppInfo;

public final class VodClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 15 each have their own case, and any other value
     * falls to the default branch for the collection screen.
     */
    public final int type;
    public final MineFragment owner;

    public VodClickListener(MineFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // When c_2.f() is false, the gold exchange screen is not opened and the login
                // screen opens instead. Each gated case below repeats this check before its own
                // target.
                if (!c_2.f()) {
                    BaseFragment baseFragment = owner;
                    baseFragment.openActivity(CupPhoneLoginActivity.class);
                    return;
                }
                owner.openActivity(CupGoldExchangeActivity.class);
                return;
            case 1:
                if (!c_2.f()) {
                    BaseFragment baseFragment2 = owner;
                    baseFragment2.openActivity(CupPhoneLoginActivity.class);
                    return;
                }
                owner.openActivity(CupGoldWalletActivity.class);
                return;
            case 2:
                if (!c_2.f()) {
                    BaseFragment baseFragment3 = owner;
                    baseFragment3.openActivity(CupPhoneLoginActivity.class);
                    return;
                }
                owner.openActivity(CupMemberExchangeActivity.class);
                return;
            case 3:
                if (!c_2.f()) {
                    BaseFragment baseFragment4 = owner;
                    baseFragment4.openActivity(CupPhoneLoginActivity.class);
                    return;
                }
                owner.openActivity(CupTaskCenterActivity.class);
                return;
            case 4:
                if (!c_2.f()) {
                    BaseFragment baseFragment5 = owner;
                    baseFragment5.openActivity(CupPhoneLoginActivity.class);
                    return;
                }
                // 通知中心
                owner.openActivity(CupNoticeCenterActivity.class);
                return;
            case 5:
                if (!c_2.f()) {
                    BaseFragment baseFragment6 = owner;
                    baseFragment6.openActivity(CupPhoneLoginActivity.class);
                    return;
                }
                // 意见反馈
                owner.openActivity(CupFeedbackActivity.class);
                return;
            case 6:
                // A null or empty inviteText makes the tap do nothing; TextUtils.isEmpty covers
                // both cases.
                if (!TextUtils.isEmpty(owner.inviteText)) {
                    ToastUtils.openLink(owner.context, owner.inviteText);
                    return;
                }
                return;
            case 7:
                // Same rule for vipText: nothing opens unless it has text.
                if (!TextUtils.isEmpty(owner.vipText)) {
                    ToastUtils.openLink(owner.context, owner.vipText);
                    return;
                }
                return;
            case 8:
                // Same rule for pointsText.
                if (!TextUtils.isEmpty(owner.pointsText)) {
                    ToastUtils.openLink(owner.context, owner.pointsText);
                    return;
                }
                return;
            case 9:
                // Settings opens without the c_2.f() check.
                owner.openActivity(CupSettingsActivity.class);
                return;
            case 10:
                if (!c_2.f()) {
                    BaseFragment baseFragment7 = owner;
                    baseFragment7.openActivity(CupPhoneLoginActivity.class);
                    return;
                } else {
                    // 账号与安全
                    owner.openActivity(CupAccountAndSecurityActivity.class);
                    return;
                }
            case 11:
                // Opens the login screen with a "type" extra of "1". Unlike the gated cases, it
                // opens whatever c_2.f() returns.
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                owner.openActivityWithExtras(CupPhoneLoginActivity.class, bundle);
                return;
            case 12:
                // Reads the stored invitation_code value and copies it to the clipboard. A toast
                // then says the invitation code was copied, whatever value was read.
                String invitationCode = (String) kotlin.collections.PrefUtils.get("", "invitation_code");
                AppInfo.copyText(owner.context, invitationCode);
                ToastUtils.show("邀请码已复制");
                return;
            case 13:
                if (!c_2.f()) {
                    owner.openActivity(CupPhoneLoginActivity.class);
                    return;
                } else {
                    owner.openActivity(CupPromotionCenterActivity.class);
                    return;
                }
            case 14:
                // Download history and watch history both open without the c_2.f() check.
                owner.openActivity(CupVodDownloadHistoryActivity.class);
                return;
            case 15:
                // 观看历史
                owner.openActivity(CupVodWatchHistoryActivity.class);
                return;
            default:
                // Any type not matched above, for example 16, lands here and opens the collection
                // screen behind the same check.
                if (!c_2.f()) {
                    BaseFragment baseFragment8 = owner;
                    baseFragment8.openActivity(CupPhoneLoginActivity.class);
                    return;
                } else {
                    // 收藏记录
                    owner.openActivity(CupVodCollectActivity.class);
                    return;
                }
        }
    }
}
