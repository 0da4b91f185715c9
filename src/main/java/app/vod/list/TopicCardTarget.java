/*
 * Receives the server's answer after a comment is posted from the short-drama comment pop-up. If
 * the body's code is "1", the pop-up's paging is reset and the controller loads the first comment
 * page again, updating countView. Any other code shows the server's message, and a network failure
 * shows a fixed retry message.
 */
package app.vod.list;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.ShortVodListBean;

import app.util.ToastUtils;
import callback.LoadCallback;
import result.CallbackResult;

/**
 * The answer to a comment posted on a short drama: on success the pop-up's comments are loaded
 * again from page 1, so the new comment shows; otherwise the server's message is shown.
 */
public final class TopicCardTarget extends LoadCallback {
    public final VideoPlayController popup;
    public final ShortVodListBean.ShortVod vod;
    public final String vodId;
    public final TextView countView;

    public TopicCardTarget(VideoPlayController popup, ShortVodListBean.ShortVod vod, String vodId, TextView countView) {
        this.popup = popup;
        this.vod = vod;
        this.vodId = vodId;
        this.countView = countView;
    }

    @Override
    public void onSuccess(CallbackResult result) {
        androidx.media3.exoplayer.audio.j_2.p();
        try {
            // The body arrives as the text the conversion chain read. Text that cannot be parsed
            // is caught below and only printed, so the user sees nothing.
            BaseBean bean = new Gson().fromJson((String) result.body, BaseBean.class);
            if (bean != null && TextUtils.equals("1", bean.getCode())) {
                // The stored page is set to match the page requested next.
                popup.page = 1;
                popup.loadComments(vod, vodId, 1, countView);
            } else if (bean != null) {
                ToastUtils.show(bean.getMsg());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onError(CallbackResult result) {
        androidx.media3.exoplayer.audio.j_2.p();
        kotlin.collections.h_2.g(result.exception);
        ToastUtils.show("网络异常，请稍后重试~");
    }
}
