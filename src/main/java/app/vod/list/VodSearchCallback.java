/*
 * Handles the reply to a request made for a short video and keyword. The body is read as text and
 * parsed with Gson as a BaseBean. Only a code of "1" moves the owning controller to state 1 and
 * calls its applyState with the same item, keyword and view.
 */
package app.vod.list;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.ShortVodListBean;

import androidx.media3.exoplayer.audio.j_2;
import callback.LoadCallback;
import result.CallbackResult;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class VodSearchCallback extends LoadCallback {
    public final VideoPlayController owner;
    public final ShortVodListBean.ShortVod shortVod;
    public final String keyword;
    public final TextView textView;

    public VodSearchCallback(VideoPlayController controller, ShortVodListBean.ShortVod shortVod, String keyword, TextView textView) {
        this.owner = controller;
        this.shortVod = shortVod;
        this.keyword = keyword;
        this.textView = textView;
    }

    @Override
    public final void onSuccess(CallbackResult callbackResult) {
        // j_2.p is called first on both the success and the error path.
        j_2.p();

        try {
            String json = (String) callbackResult.body;
            String v = "1";
            BaseBean baseBean = (BaseBean) (new Gson()).fromJson(json, BaseBean.class);
            if (TextUtils.equals(v, baseBean.getCode())) {
                // The state is stored before applyState runs, so that call already sees 1. Any
                // other code, or a parse failure, leaves the controller as it was.
                owner.state = 1;
                owner.applyState(shortVod, keyword, 1, textView);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final String parseNetworkResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        return body.string();
    }

    @Override
    public final void onError(CallbackResult callbackResult) {
        j_2.p();
        kotlin.collections.h_2.g(callbackResult.exception);
    }
}
