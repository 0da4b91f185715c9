/*
 * Sends an "up" dig for a comment when a child view in its row is tapped. The comment is read from
 * the adapter at the tapped position. Null rows and pinned comments are ignored, and restricted
 * accounts get a tip instead of a request. The request parameters are the shared common set plus
 * the comment id. They are turned into JSON, encrypted and posted as one "data" field, and
 * CommentLikeCallback gets the controller and the row position.
 */
package app.vod.list;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.VodCommentBean;

import adapter.BaseItemAdapter;
import app.adapter.OnItemChildClickListener;
import state.LoginState;
import app.callback.MainViewModel;
import config.ApiConfig;
import helper.AccountManager;
import helper.CryptoUtils;
import request.PostRequest;

import java.util.HashMap;

public final class CommentDigClickListener implements OnItemChildClickListener {
    public final VideoPlayController controller;

    public CommentDigClickListener(VideoPlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemChildClick(BaseItemAdapter adapter, View view, int position) {
        VodCommentBean.CommentList comment = (VodCommentBean.CommentList) adapter.getItem(position);
        if (comment == null) {
            return;
        }

        // TextUtils.equals returns false for a null flag, so only a flag of exactly "1" blocks the
        // dig.
        if (TextUtils.equals("1", comment.getIsTop())) { // 置顶
            return;
        }

        String commentId = comment.getCommentId();
        VideoPlayController controller = this.controller;
        try {
            App app = App.d;
            if (LoginState.isRestricted()) {
                AccountManager.getInstance();
                AccountManager.showRestrictedTip();
            } else {
                String baseUrl = ApiConfig.getBaseUrl();
                String url = baseUrl + "/api/app/updateDig";
                HashMap<String, String> params = MainViewModel.commonParams();
                params.put("id", commentId);
                // The "mid" and "ac" values are fixed, so every tap through this listener sends
                // the same action for the given comment id.
                params.put("mid", "4");
                params.put("ac", "up");
                String json = new Gson().toJson(params);
                String encData = CryptoUtils.encrypt(json);
                // The callback receives the tapped row's position along with the controller, so
                // its result is tied to this row.
                new PostRequest(url).params("data", encData, new boolean[0]).execute(new CommentLikeCallback((ShortVodAdapter) controller, position));

            }
        } catch (Exception e) {
            // Any exception while building or sending the request is printed and swallowed, so the
            // tap then has no visible effect.
            e.printStackTrace();
        }

    }
}
