/*
 * Handles taps for the comment feature, choosing its action by mode. Mode 0 builds a bottom popup
 * with a comment field and a send button, stores both on the owner and dims the host window. Any
 * other mode reads that stored field and passes the text to the owner's view model. The send
 * button is given a new instance with mode 1, so the popup path must run before the send path,
 * which uses owner.commentInput as mode 0 left it.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.vod.film.R;

import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;

import helper.AccountManager;
import app.ui.listener.DismissAlphaRestorer;
import app.util.DispatchTask;
import app.util.ToastUtils;

public final class CommentClickListener implements View.OnClickListener {
    /**
     * Supplies the context, studioVod, view model and the slots that keep the popup and input
     * field between the two taps.
     */
    public final SecurityPopupTarget owner;
    /**
     * 0 opens the popup; every other value sends the typed comment.
     */
    public final int mode;

    public CommentClickListener(SecurityPopupTarget owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // When c_2.f() returns false, the login activity opens instead of the popup.
                if (!com.bumptech.glide.c_2.f()) {
                    owner.openActivity(CupPhoneLoginActivity.class);
                    return;
                }
                // Without a live id there is nothing to attach a comment to, so the tap is
                // ignored.
                if (owner.studioVod == null || TextUtils.isEmpty(owner.studioVod.getLiveId())) {
                    return;
                }

                View layout = View.inflate(owner.context, R.layout.popu_comment_edit, null);
                owner.commentInput = layout.findViewById(R.id.edt_video_comment);
                owner.commentInput.requestFocus();
                TextView tvSend = layout.findViewById(R.id.tv_send_comment);
                // Mode 1 sends a tap on the send button to the default branch of this same method.
                tvSend.setOnClickListener(new CommentClickListener(owner, 1));
                owner.commentPopup = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                owner.commentPopup.setOnDismissListener(new DismissAlphaRestorer(owner, 6));
                owner.commentPopup.setTouchable(true);
                // A background drawable together with outside-touchable below lets a tap outside
                // the popup close it.
                owner.commentPopup.setBackgroundDrawable(new BitmapDrawable());
                // Dims the host window to 70% alpha while the popup shows; owner.context must be
                // an Activity or this cast throws.
                WindowManager.LayoutParams lp = ((Activity) owner.context).getWindow().getAttributes();
                lp.alpha = 0.7f; //0.0-1.0
                ((Activity) owner.context).getWindow().setAttributes(lp);

                owner.commentPopup.setOutsideTouchable(true);
                // Adjust-resize lets the soft keyboard push the popup up rather than cover the
                // input.
                owner.commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Focusable so the edit text inside the popup can take key input.
                owner.commentPopup.setFocusable(true);
                owner.commentPopup.setAnimationStyle(R.style.anim_menu_popu);

                View rootView = owner.findView(R.id.rootView);
                owner.commentPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


                // The 50 ms delay lets the popup be shown before DispatchTask(owner, 24) runs on
                // the input's thread.
                owner.commentInput.postDelayed(new DispatchTask(owner, 24), 50);
                break;
            default:
                // The popup is closed before the text is checked, so an empty comment still
                // dismisses it.
                if (owner.commentPopup != null) {
                    owner.commentPopup.dismiss();
                }
                if (!com.bumptech.glide.c_2.f()) {
                    owner.openActivity(CupPhoneLoginActivity.class);
                }
                
                // A null or empty text shows the same toast and sends nothing.
                Editable text = owner.commentInput.getText();
                if (text == null) {
                    ToastUtils.show("评论内容不能为空~");
                    return;
                }
                
                String inputText = text.toString();
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtils.show("评论内容不能为空~");
                    return;
                }

                String liveId = owner.studioVod != null ? owner.studioVod.getLiveId() : "";

                AccountManager accountManager = AccountManager.getInstance();
                // A loading message is shown, then the live id, the fixed value "13" and the text
                // go to sendComment.
                accountManager.showLoadingMessage(owner.context, "正在发送");
                owner.viewModel.sendComment(liveId, "13", inputText);
                break;
        }
    }
}
