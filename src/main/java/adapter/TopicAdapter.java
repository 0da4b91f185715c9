/*
 * Binds topic rows: the name is set at once, and the picture comes either from base64 text stored
 * on the topic or from a request to the topic's picture address, whose result ImageLoadCallback
 * handles.
 */
package adapter;

import android.text.TextUtils;
import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.HotSearchTopicBean;
import com.priletec.shiguang.widget.RoundImageView;

import java.util.ArrayList;

import app.ui.listener.ImageLoadCallback;
import request.GetRequest;
import state.LoginState;

/** Hot topics of the search screen: name over picture (kind 3 of {@link ImageLoadCallback}). */
public final class TopicAdapter extends BaseItemAdapter<HotSearchTopicBean, BaseViewHolder> {
    public TopicAdapter(ArrayList list, int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, HotSearchTopicBean topic) {
        holder.setText(R.id.tv_topic_name, topic.getTopicName());
        RoundImageView picView = holder.getView(R.id.iv_topic_pic);
        // Resets a reused view's picture before the new one loads.
        picView.setImageResource(R.drawable.img_default_s);
        String base64 = topic.getTopicPicBase64();
        String url = topic.getTopicPic();
        if (!TextUtils.isEmpty(base64)) {
            try {
                Glide.with(App.context).asBitmap().placeholder(R.drawable.img_default_s).centerCrop()
                        .load(Base64.decode(base64, Base64.DEFAULT)).into(picView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(url) && !LoginState.isLoggedOut()) {
            new GetRequest<String>(url.trim()).execute(new ImageLoadCallback(topic, picView, 3));
        }
    }
}
