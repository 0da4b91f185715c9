/*
 * Drives the writing and sending of a video comment through one listener class with two modes
 * chosen by type. In mode 0, when c_2.f() returns false, it opens the phone login screen.
 * Otherwise, when the fragment has video details with a non-empty id, it builds a bottom popup
 * with an edit box, dims the window to 0.7 alpha and wires the send button to a new instance of
 * this class in mode 1. Any other mode closes the popup and reads the edit box. Empty text gets a
 * toast; otherwise a loading dialog is shown and the view model is asked to send the comment.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.vod.film.R;

import helper.AccountManager;
import app.util.DispatchTask;
import app.util.ToastUtils;
import app.ui.listener.DismissAlphaRestorer;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;

/** 视频评论 —— 点击回调。 */
public final class CommentPopupClickListener implements View.OnClickListener {

    /* 0=弹出评论框，其它=发送评论 */
    public final int type;
    /**
     * Fragment whose inputEdit and inputPopup fields mode 0 writes and the send mode reads, so the
     * send mode needs mode 0 to have run first.
     */
    public final CommentFragment host;

    public CommentPopupClickListener(CommentFragment host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                boolean isLogin = c_2.f();
                if (!isLogin) {
                    host.openActivity(CupPhoneLoginActivity.class);
                } else {
                    if (host.vodDetails != null && !TextUtils.isEmpty(host.vodDetails.getVodId())) {
                        View popupView = View.inflate(host.context, R.layout.popu_comment_edit, null);
                        host.inputEdit
                                = popupView.findViewById(R.id.edt_video_comment);
                        // Focus is requested before the popup is shown, so the edit box is the
                        // active field when it opens.
                        host.inputEdit.requestFocus();
                        TextView tvSendComment = popupView.findViewById(R.id.tv_send_comment);
                        // The send button gets a mode 1 listener that shares this host, so both
                        // modes act on the same inputEdit and inputPopup.
                        tvSendComment.setOnClickListener(new CommentPopupClickListener(host, 1));
                        host.inputPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        host.inputPopup.setOnDismissListener(new DismissAlphaRestorer(host, 5));
                        host.inputPopup.setTouchable(true);
                        // A background drawable is set together with outside-touchable, so touches
                        // outside the popup can close it.
                        host.inputPopup.setBackgroundDrawable(new BitmapDrawable());
                        WindowManager.LayoutParams lp = ((Activity) host.context).getWindow().getAttributes();
                        // Dims the whole activity window behind the popup. Because this casts
                        // context to Activity, the host must be attached to an activity.
                        lp.alpha = 0.7f;
                        ((Activity) host.context).getWindow().setAttributes(lp);
                        host.inputPopup.setOutsideTouchable(true);
                        host.inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        // Focusable lets the edit box take keyboard input, and the ADJUST_RESIZE
                        // mode set above keeps the popup above the soft keyboard.
                        host.inputPopup.setFocusable(true);
                        host.inputPopup.setAnimationStyle(R.style.anim_menu_popu);
                        host.inputPopup.showAtLocation((View) host.findView(R.id.rootView), Gravity.BOTTOM, 0, 0);
                        // A DispatchTask with code 22 runs 50 ms later, after the popup has been
                        // shown.
                        host.inputEdit.postDelayed(new DispatchTask(host, 22), 50);
                    }
                }
                break;
            }
            default: {
                if (host.inputPopup != null) {
                    // The popup is dismissed first, so it closes even when the text is then
                    // rejected.
                    host.inputPopup.dismiss();
                }
                if (!c_2.f()) {
                    host.openActivity(CupPhoneLoginActivity.class);
                }
                // Reads the edit box created in mode 0; a null Editable is treated the same as
                // empty text.
                Editable content = host.inputEdit.getText();
                if (content == null) {
                    ToastUtils.show("评论内容不能为空~");
                    return;
                }
                String text = content.toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show("评论内容不能为空~");
                } else {
                    // An empty id is sent when the fragment has no video details.
                    String id = "";
                    if (host.vodDetails != null) {
                        id = host.vodDetails.getVodId();
                    }
                    AccountManager.getInstance().showLoading(host.context, "正在发送");
                    host.viewModel.sendComment(id, "1", text);
                }
                break;
            }
        }
    }
}
