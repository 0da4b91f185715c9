/*
 * Handles the send tap on the comment popup held by VideoPlayController. It closes the popup
 * window, reads the comment text and rejects empty text with a toast. While logged in, non-empty
 * text is added to the shared request parameters along with the video id, serialized to JSON,
 * encrypted and posted to /api/app/addComment. The response goes to a TopicCardTarget built from
 * the same popup, video and count view. A loading dialog is shown before sending, and this
 * listener hides it only when logged out or when building the request throws.
 */
package app.vod.list;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.ShortVodListBean;

import java.util.HashMap;

import config.ApiConfig;
import helper.AccountManager;
import helper.CryptoUtils;
import state.LoginState;
import request.PostRequest;
import app.util.ToastUtils;
import app.callback.MainViewModel;

public final class CommentSubmitListener implements View.OnClickListener {
   public final VideoPlayController popup;
   public final ShortVodListBean.ShortVod vod;
   public final String vodId;
   public final TextView countView;

   public CommentSubmitListener(VideoPlayController popup, ShortVodListBean.ShortVod vod, String vodId, TextView countView) {
      this.popup = popup;
      this.vod = vod;
      this.vodId = vodId;
      this.countView = countView;
   }

   @Override
   public final void onClick(View v) {
      // The window is dismissed first. The text is then read from the controller's EditText, not
      // from the window.
      PopupWindow popupWindow = this.popup.popupWindow;
      if (popupWindow != null) {
         popupWindow.dismiss();
      }

      Editable text = this.popup.commentEdit.getText();
      String content;
      if (text == null) {
         ToastUtils.show("评论内容不能为空~");
      } else {
         content = text.toString();
         if (TextUtils.isEmpty(content)) {
            ToastUtils.show("评论内容不能为空~");
         } else {
            AccountManager.getInstance().showLoading(this.popup.context, "正在发送");

            try {
               if (LoginState.isLoggedOut()) {
                  AccountManager.getInstance().hideLoading();
               } else {
                  String apiRoot = ApiConfig.getBaseUrl();
                  String url = apiRoot + "/api/app/addComment";
                  HashMap params = MainViewModel.commonParams();
                  params.put("id", this.vodId);
                  // The mid value is the fixed string "12" for every comment posted here.
                  params.put("mid", "12");
                  params.put("content", content);
                  // The whole map is serialized with Gson, encrypted and sent as the single form
                  // field data.
                  String encrypted = CryptoUtils.encrypt((new Gson()).toJson(params));
                  PostRequest request = new PostRequest(url).params("data", encrypted, new boolean[0]);
                  request.execute(new TopicCardTarget(this.popup, this.vod, this.vodId,
                          this.countView));
               }
            } catch (Exception e) {
               AccountManager.getInstance().hideLoading();
               e.printStackTrace();
            }
         }
      }

   }
}
