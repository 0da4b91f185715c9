/*
 * Handles the reply to a like request on a comment. The body is parsed as a BaseBean; when its
 * code is "1", the isUp flag of the comment at the stored position flips between "1" and "0", and
 * only that row is redrawn. Any error is printed and leaves the list as it was.
 */
package app.vod.list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.VodCommentBean;

import java.io.IOException;

import app.util.ToastUtils;
import callback.LoadCallback;
import okhttp3.Response;
import result.CallbackResult;

public final class CommentLikeCallback extends LoadCallback {

    /**
     * Fixed when the callback is built, so the row toggled is whichever item sits at this index
     * when the reply arrives.
     */
    public final int position;
    public final ShortVodAdapter fragment;

    public CommentLikeCallback(ShortVodAdapter shortVodAdapter, int position) {
        this.fragment = shortVodAdapter;
        this.position = position;
    }

    @Override
    public final void onSuccess(CallbackResult callbackResult) {
        int position = this.position;
        ShortVodAdapter shortVodAdapter = this.fragment;
        try {
            BaseBean baseBean = new Gson().fromJson((String) callbackResult.body, BaseBean.class);
            if (baseBean == null) {
                return;
            }
            // Any code other than "1", null included, only shows the reply's message and leaves
            // the like state unchanged.
            if (!TextUtils.equals("1", baseBean.getCode())) {
                ToastUtils.show(baseBean.getMsg());
                return;
            }
            VodCommentBean.CommentList commentList = (VodCommentBean.CommentList) shortVodAdapter.commentAdapter.getItem(position);
            if (commentList == null) {
                return;
            }
            // 切换点赞状态
            if (TextUtils.equals("1", commentList.getIsUp())) {
                commentList.setIsUp("0");
            } else {
                commentList.setIsUp("1");
            }
            shortVodAdapter.commentAdapter.notifyItemChanged(position);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The error goes to h_2.g; nothing in the comment list changes.
     */
    @Override
    public final void onFailure(CallbackResult callbackResult) {
        kotlin.collections.h_2.g(callbackResult.error);
    }

    @Override
    public final String parseResponse(Response response) throws IOException {
        return response.body().string();
    }
}
