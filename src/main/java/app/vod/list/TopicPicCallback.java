/*
 * Handles a topic picture that the server returns as Base64 text. On success the text is stored on
 * the topic bean first, then decoded and shown through Glide with a placeholder. On error the view
 * gets the default small image.
 */
package app.vod.list;

import android.util.Base64;

import cc.vod.film.R;

import callback.LoadCallback;
import result.CallbackResult;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.widget.RoundImageView;

import java.io.IOException;

import okhttp3.Response;

public final class TopicPicCallback extends LoadCallback {

    public final TopicIndexListBean.Topic topic;
    public final RoundImageView picView;

    public TopicPicCallback(TopicIndexListBean.Topic topic, RoundImageView picView) {
        this.topic = topic;
        this.picView = picView;
    }

    @Override
    public final void onSuccess(CallbackResult result) {
        try {
            String base64 = (String) result.data;
            // The text is stored before decoding, so a string that fails to decode is still kept
            // on the topic.
            topic.setTopicPicBase64(base64);
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            com.bumptech.glide.Glide.with(App.instance).asBitmap()
                    .placeholder(R.drawable.img_default_s).centerCrop().load(bytes).into(picView);
        } catch (Throwable th) {
            // A failed decode is only printed; unlike onError, the view is not reset to the
            // default image.
            th.printStackTrace();
        }
    }

    @Override
    public final void onError(CallbackResult result) {
        kotlin.collections.h_2.g(result.error);
        picView.setImageResource(R.drawable.img_default_s);
    }

    @Override
    public final String convertResponse(Response response) throws IOException {
        return response.body().string();
    }
}
