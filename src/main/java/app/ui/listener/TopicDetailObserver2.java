/*
 * Applies one page of topic detail data to CupTopicDetailActivity. On page 1 it also fills the
 * header: the cover comes from Base64 text if that is present, otherwise from the topic URL
 * through GetRequest and ImageLoadCallback, otherwise from the default image, and the description
 * is shown when it is non-empty. Every page stores pageTotal in scrollOffset, which
 * TopicScrollListener compares with page to decide whether to load more. The vod list goes to p on
 * page 1 and to a on later pages.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.Observer;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TopicDetailBean;
import com.priletec.shiguang.ui.activity.CupTopicDetailActivity;

import request.GetRequest;

import java.util.List;

import state.LoginState;

public final class TopicDetailObserver2 implements Observer {

    public final CupTopicDetailActivity activity;

    public TopicDetailObserver2(CupTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        TopicDetailBean data = (TopicDetailBean) object;
        androidx.media3.exoplayer.audio.j_2.p();
        if (data != null) {
            CupTopicDetailActivity activity = this.activity;
            // Later pages leave the header as it is.
            if (activity.page == 1) {
                String topicPic = data.getTopicPic();
                String topicPicBase64 = data.getTopicPicBase64();
                if (!TextUtils.isEmpty(topicPicBase64)) {
                    // base64
                    try {
                        // A decode failure is caught and printed, and the cover then keeps its
                        // previous image.
                        byte[] bytes = Base64.decode(topicPicBase64, Base64.DEFAULT);
                        com.bumptech.glide.Glide.with(App.instance).asBitmap().placeholder(R.drawable.img_default_h).centerCrop().load(bytes).into(activity.ivTopicCover);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(topicPic)) {//若base64为空，再加载url
                    // trim strips surrounding whitespace so it does not become part of the request
                    // URL.
                    String url = topicPic.trim();
                    // When blocked, the cover is not requested; the list is still updated.
                    if (!LoginState.isBlocked()) {
                        GetRequest get = new GetRequest<>(url).tag("");
                        // The callback receives this observer and data along with the
                        // view-independent mode 1, and it draws the cover once the request
                        // returns.
                        get.execute(new ImageLoadCallback(this, data, 1));
                    }
                } else {
                    activity.ivTopicCover.setImageResource(R.drawable.img_default_h);
                }
                if (!TextUtils.isEmpty(data.getTopicContent())) {
                    activity.tvTopicDesc.setVisibility(View.VISIBLE);
                    activity.tvTopicDesc.setText(data.getTopicContent());
                }
            }
            // scrollOffset holds the total page count, not a pixel offset; for example, a
            // pageTotal of 4 lets the scroll listener load pages 2 to 4.
            activity.scrollOffset = org.slf4j.helpers.CommonUtils.toInt(data.getPageTotal());
            List<TopicDetailBean.VodList> list = data.getVodList();
            if (activity.page == 1) {
                activity.topicVodAdapter.p(list);
            } else {
                activity.topicVodAdapter.a(list);
            }
        }
    }
}
