/*
 * Handles one page of a video's comment list. The body is parsed as a BaseBean, its data field is
 * decoded through CryptoUtils.decode, and the result is parsed as a VodCommentBean. The count goes
 * to the passed TextView and to the ShortVod, pageTotal becomes the adapter's totalPages, and each
 * comment is tagged with item type 1 or 2. Page 1 replaces the adapter's data, while later pages
 * are appended. It reads and writes page, totalPages, titleView and commentAdapter on the
 * ShortVodAdapter.
 */
package app.vod.list;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.bean.VodCommentBean;

import java.io.IOException;
import java.util.List;

import adapter.BaseItemAdapter;
import app.util.ToastUtils;
import callback.LoadCallback;
import helper.CryptoUtils;
import okhttp3.Response;
import result.CallbackResult;

public final class CommentListCallback extends LoadCallback {

    /**
     * May be null; the count is then written only to the ShortVod.
     */
    public final TextView countView;
    public final ShortVodListBean.ShortVod shortVod;
    public final ShortVodAdapter fragment;

    public CommentListCallback(ShortVodAdapter shortVodAdapter, TextView textView, ShortVodListBean.ShortVod shortVod) {
        this.fragment = shortVodAdapter;
        this.countView = textView;
        this.shortVod = shortVod;
    }

    @Override
    public final void onSuccess(CallbackResult callbackResult) {
        ShortVodAdapter shortVodAdapter = this.fragment;
        try {
            BaseBean baseBean = new Gson().fromJson((String) callbackResult.body, BaseBean.class);
            String data = CryptoUtils.decode(baseBean.getData());
            if (TextUtils.isEmpty(data)) {
                ToastUtils.show(baseBean.getMsg());
            }
            VodCommentBean commentBean = new Gson().fromJson(data, VodCommentBean.class);
            BaseItemAdapter commentAdapter = shortVodAdapter.commentAdapter;
            if (commentAdapter == null) {
                return;
            }
            // Re-enabled on every reply that gets this far, so loading more stays possible after
            // both a parsed page and an empty one.
            commentAdapter.setLoadMoreEnabled(true);
            if (commentBean == null) {
                // Stepping page back by one makes the next load-more request ask for the same page
                // number again.
                shortVodAdapter.page--;
                shortVodAdapter.commentAdapter.loadMoreFail();
                return;
            }
            String count = commentBean.getCount();
            TextView textView = this.countView;
            if (textView != null) {
                textView.setText(count);
            }
            shortVod.setShortComment(count);
            shortVodAdapter.totalPages = org.slf4j.helpers.CommonUtils.toInt(commentBean.getPageTotal());
            List<VodCommentBean.CommentList> list = commentBean.getList();
            if (list == null) {
                return;
            }
            // 区分当前用户自己的评论和其他人的评论
            String userId = (String) kotlin.collections.PrefUtils.get("", "user_id");
            for (int i = 0; i < list.size(); i++) {
                VodCommentBean.CommentList commentList = list.get(i);
                if (commentList != null) {
                    if (TextUtils.equals(commentList.getUserId(), userId)) {
                        commentList.setItemType(1);
                    } else {
                        commentList.setItemType(2);
                    }
                }
            }
            // Page 1 replaces the list with setNewData and any other page appends with addData, so
            // page must still match the request this reply answers.
            if (shortVodAdapter.page == 1) {
                TextView commentCountView = shortVodAdapter.titleView;
                StringBuilder sb = new StringBuilder();
                sb.append(org.slf4j.helpers.CommonUtils.toInt(commentBean.getCount()) + 1);
                sb.append("条评论");
                commentCountView.setText(sb.toString());
                shortVodAdapter.commentAdapter.setNewData(list);
                return;
            }
            shortVodAdapter.commentAdapter.addData(list);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(CallbackResult callbackResult) {
        // Same rollback as an unparsed page: page drops by one and the load-more footer reports
        // failure, but only when commentAdapter exists.
        kotlin.collections.h_2.g(callbackResult.error);
        ShortVodAdapter shortVodAdapter = this.fragment;
        BaseItemAdapter commentAdapter = shortVodAdapter.commentAdapter;
        if (commentAdapter != null) {
            shortVodAdapter.page--;
            commentAdapter.loadMoreFail();
        }
    }

    @Override
    public final String parseResponse(Response response) throws IOException {
        return response.body().string();
    }
}
