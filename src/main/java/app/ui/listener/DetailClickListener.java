/*
 * Handles a click on an ad banner bound by an AdBannerBinder shown in a CupDetailActivity. When
 * the banner's linkUrl is "4", it first calls c_2.k with the title, the subtitle and "2". It then
 * opens the banner's extra value as a link through ToastUtils.openLink, using the detail
 * activity's activity field.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.ui.activity.CupDetailActivity;

import app.util.ToastUtils;

public final class DetailClickListener implements View.OnClickListener {
    public final int index;
    public final AdBannerBinder item;

    public DetailClickListener(AdBannerBinder adBannerBinder, int index) {
        this.index = index;
        this.item = adBannerBinder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdBannerBinder adBannerBinder = this.item;
        // Both branches run the same steps, so the index given at construction does not change the
        // behaviour.
        switch (this.index) {
            case 0:
                if (TextUtils.equals("4", adBannerBinder.linkUrl)) {
                    com.bumptech.glide.c_2.k(adBannerBinder.title, adBannerBinder.subtitle, "2");
                }
                // An empty or null extra means no link is opened. The cast below needs the
                // binder's activity to be a CupDetailActivity, or it throws ClassCastException.
                if (!TextUtils.isEmpty(adBannerBinder.extra)) {
                    CupDetailActivity cupDetailActivity = (CupDetailActivity) adBannerBinder.activity;
                    int defaultValue = CupDetailActivity.defaultValue;
                    ToastUtils.openLink(cupDetailActivity.activity, adBannerBinder.extra);
                    break;
                }
                break;
            default:
                if (TextUtils.equals("4", adBannerBinder.linkUrl)) {
                    com.bumptech.glide.c_2.k(adBannerBinder.title, adBannerBinder.subtitle, "2");
                }
                if (!TextUtils.isEmpty(adBannerBinder.extra)) {
                    CupDetailActivity cupDetailActivity = (CupDetailActivity) adBannerBinder.activity;
                    int defaultValue = CupDetailActivity.defaultValue;
                    ToastUtils.openLink(cupDetailActivity.activity, adBannerBinder.extra);
                    break;
                }
                break;
        }
    }
}
