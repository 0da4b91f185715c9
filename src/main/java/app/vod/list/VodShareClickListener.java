/*
 * Opens the share screen for a short video. Its cover, title and description go into a bundle
 * along with a fixed class label and an empty actor field. When c_2.f() is false the login screen
 * opens instead.
 */
package app.vod.list;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupShareVodActivity;

public final class VodShareClickListener implements View.OnClickListener {

    public final VideoPlayController owner;
    public final ShortVodListBean.ShortVod shortVod;

    public VodShareClickListener(VideoPlayController owner, ShortVodListBean.ShortVod shortVod) {
        this.owner = owner;
        this.shortVod = shortVod;
    }

    @Override
    public final void onClick(View view) {
        if (com.bumptech.glide.c_2.f()) {
            Bundle bundle = new Bundle();
            ShortVodListBean.ShortVod item = shortVod;
            bundle.putString("vod_cover", item.getShortPic());
            bundle.putString("vod_name", item.getShortTitle());
            // Every short video is shared under the same class label, 短剧, whatever its own data
            // says.
            bundle.putString("vod_class", "短剧");
            bundle.putString("vod_actor", "");
            bundle.putString("vod_desc", item.getShortContent());
            ((BaseActivity) owner.context).startActivity(CupShareVodActivity.class, bundle);
        } else {
            ((BaseActivity) owner.context).startActivity(CupPhoneLoginActivity.class);
        }
    }
}
