/*
 * Handles a click on an ad banner bound by an AdBannerBinder shown in a CupHomeActivity. A linkUrl
 * of "4" first triggers c_2.k with the title, the subtitle and "2". A non-empty extra is then
 * opened as a link through ToastUtils.openLink, using the home activity's activity field.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.ui.activity.CupHomeActivity;

import app.util.ToastUtils;

public final class HomeClickListener implements View.OnClickListener {
    public final int index;
    public final AdBannerBinder item;

    public HomeClickListener(AdBannerBinder adBannerBinder, int index) {
        this.index = index;
        this.item = adBannerBinder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdBannerBinder adBannerBinder = this.item;
        // Both branches are identical, so the index does not change what a click does.
        switch (this.index) {
            case 0:
                if (TextUtils.equals("4", adBannerBinder.linkUrl)) {
                    com.bumptech.glide.c_2.k(adBannerBinder.title, adBannerBinder.subtitle, "2");
                }
                // The binder's activity must be a CupHomeActivity for the cast to succeed. With an
                // empty or null extra, no link is opened.
                if (!TextUtils.isEmpty(adBannerBinder.extra)) {
                    int defaultFlag = CupHomeActivity.DEFAULT_FLAG;
                    ToastUtils.openLink(((CupHomeActivity) adBannerBinder.activity).activity, adBannerBinder.extra);
                    break;
                }
                break;
            default:
                if (TextUtils.equals("4", adBannerBinder.linkUrl)) {
                    com.bumptech.glide.c_2.k(adBannerBinder.title, adBannerBinder.subtitle, "2");
                }
                if (!TextUtils.isEmpty(adBannerBinder.extra)) {
                    int defaultFlag = CupHomeActivity.DEFAULT_FLAG;
                    ToastUtils.openLink(((CupHomeActivity) adBannerBinder.activity).activity, adBannerBinder.extra);
                    break;
                }
                break;
        }
    }
}
