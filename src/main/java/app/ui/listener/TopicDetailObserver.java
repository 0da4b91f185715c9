/*
 * Applies a topic detail result to the module detail screen. On page 1 it sets the cover, name and
 * description. On every page it stores the page total and passes the video list to the adapter,
 * replacing the list on page 1 and appending to it on later pages. The cover comes from embedded
 * Base64 if present, then from the topicPic URL through a GetRequest handled by ImageLoadCallback,
 * and otherwise from a default image.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.Observer;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TopicDetailBean;
import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;

import java.util.List;

import state.LoginState;
import request.GetRequest;

public final class TopicDetailObserver implements Observer {
    public final CupModuleDetailActivity activity;

    public TopicDetailObserver(CupModuleDetailActivity cupModuleDetailActivity) {
        this.activity = cupModuleDetailActivity;
    }

    @Override
    public final void onChanged(Object object) {
        // A null bean leaves the screen unchanged.
        TopicDetailBean bean = (TopicDetailBean) object;
        androidx.media3.exoplayer.audio.j_2.p();
        if (bean != null) {
            CupModuleDetailActivity cupModuleDetailActivity = this.activity;
            if (cupModuleDetailActivity.page == 1) {
                String topicPic = bean.getTopicPic();
                String topicPicBase64 = bean.getTopicPicBase64();
                // Base64 wins when both are present; the URL is used only when the Base64 text is
                // empty.
                if (!TextUtils.isEmpty(topicPicBase64)) {
                    // the cover is embedded as Base64
                    try {
                        // A decode or load failure is printed, and the header text is still set.
                        byte[] bytes = Base64.decode(topicPicBase64, Base64.DEFAULT);
                        com.bumptech.glide.Glide.with(App.instance).asBitmap()
                                .placeholder(R.drawable.img_default_h).centerCrop().load(bytes).into(cupModuleDetailActivity.ivTopicCover);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(topicPic)) {
                    // The URL is trimmed so whitespace around it does not reach the request.
                    String url = topicPic.trim();
                    // When blocked, the cover request is skipped, but the name, description and
                    // video list are still updated for this result.
                    if (!LoginState.isBlocked()) {
                        // ImageLoadCallback receives this observer and the bean with code 0.
                        new GetRequest(url).tag("").execute(new ImageLoadCallback(this, bean, 0));
                    }
                } else {
                    // With neither Base64 nor a URL, the default cover replaces any image left
                    // from earlier.
                    cupModuleDetailActivity.ivTopicCover.setImageResource(R.drawable.img_default_h);
                }
                cupModuleDetailActivity.tvTopicName.setText(bean.getTopicName());
                cupModuleDetailActivity.tvTopicDesc.setText(bean.getTopicContent());
            }
            // The page total from the server is parsed to int and stored in the activity's scrollY
            // field.
            cupModuleDetailActivity.scrollY = org.slf4j.helpers.CommonUtils.toInt(bean.getPageTotal());
            List<TopicDetailBean.VodList> vodList = bean.getVodList();
            if (cupModuleDetailActivity.page == 1) {
                // setList drops the earlier items so a reload of page 1 does not duplicate them,
                // while addData keeps them for paging.
                cupModuleDetailActivity.adapter.setList(vodList);
            } else {
                cupModuleDetailActivity.adapter.addData(vodList);
            }
        }
    }
}
