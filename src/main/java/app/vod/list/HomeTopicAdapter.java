/*
 * Binds each topic row: the name, then the picture. The picture is first reset to the default
 * image, so a recycled row never shows the previous topic's picture. A non-empty cached base64
 * string is decoded and loaded by Glide. Otherwise, when there is a url and the user is not logged
 * out, the picture is fetched and TopicPicCallback receives the body together with the topic and
 * the view.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.widget.RoundImageView;

import java.util.ArrayList;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import request.GetRequest;
import state.LoginState;

/**
 * The topic strip of a home channel: each topic's name over its picture, taken from the cached
 * base64 when there is one, else fetched (the body is base64 text).
 */
public final class HomeTopicAdapter extends BaseItemAdapter<TopicIndexListBean.Topic, BaseViewHolder> {
    public HomeTopicAdapter(ArrayList list, int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, TopicIndexListBean.Topic topic) {
        holder.setText(R.id.tv_topic_name, topic.getTopicName());
        RoundImageView picView = holder.getView(R.id.iv_topic_pic);
        picView.setImageResource(R.drawable.img_default_s);
        String base64 = topic.getTopicPicBase64();
        String url = topic.getTopicPic();
        if (!TextUtils.isEmpty(base64)) {
            try {
                // Base64.decode throws on malformed text, and the catch then keeps the default
                // image.
                Glide.with(App.context).asBitmap().placeholder(R.drawable.img_default_s).centerCrop()
                        .load(Base64.decode(base64, Base64.DEFAULT)).into(picView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(url) && !LoginState.isLoggedOut()) {
            new GetRequest<String>(url.trim()).execute(new TopicPicCallback(topic, picView));
        }
    }
}
