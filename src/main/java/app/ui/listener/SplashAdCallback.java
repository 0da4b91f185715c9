/*
 * Reacts to the splash ad's result state: -1 goes straight to the home screen, 2 starts the
 * countdown for the ad item's show time, and any other state is ignored.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.priletec.shiguang.bean.InitBean;
import com.priletec.shiguang.ui.activity.CupSplashActivity;

import ad.AdResultListener;

public final class SplashAdCallback implements AdResultListener {

    public final CupSplashActivity splashActivity;
    public final InitBean.Advlist advItem;
    public final String adType;
    public final String adUrl;
    public final String adTarget;

    public SplashAdCallback(CupSplashActivity splashActivity, InitBean.Advlist advItem
            , String adType, String adUrl, String adTarget) {
        this.splashActivity = splashActivity;
        this.advItem = advItem;
        this.adType = adType;
        this.adUrl = adUrl;
        this.adTarget = adTarget;
    }

    @Override
    public void onAdResult(final int state) {
        switch (state) {
            case -1:
                // State -1 skips the countdown entirely.
                splashActivity.openCupHome();
                break;
            case 2:
                // The show time string is converted with CommonUtils.toInt before the countdown
                // starts.
                int countdown = org.slf4j.helpers.CommonUtils.toInt(advItem.getAdvShowTime());
                splashActivity.startCountDown(countdown);
                // Only ad type "4" also calls c_2.k, with the ad URL, the target and "1".
                if (TextUtils.equals("4", adType)) {
                    String url = adUrl;
                    String tgAt = adTarget;
                    com.bumptech.glide.c_2.k(url, tgAt, "1");
                }
                break;
            default:
        }
    }
}
