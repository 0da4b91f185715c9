/*
 * On a tap, builds the comment editor from popu_comment_edit and shows it at the bottom of anchor.
 * The owner's fields receive its edit field, its root view and its window. The send button gets a
 * CommentSubmitListener with the same video, id and count view, and closing the pop-up runs
 * PopupDismissListener on the owner. The keyboard is asked for after a short delay, once the
 * window has been shown.
 */
package app.vod.list;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.ShortVodListBean;

/**
 * The input bar of the short video's comment pop-up was tapped: opens the comment editor over it
 * with the keyboard; its send button posts the comment.
 */
public final class CommentBottomListener implements View.OnClickListener {
    public final VideoPlayController owner;
    public final ShortVodListBean.ShortVod shortVod;
    public final String id;
    public final RelativeLayout anchor;
    public final TextView countView;

    public CommentBottomListener(VideoPlayController owner, ShortVodListBean.ShortVod shortVod, String id,
                                 RelativeLayout anchor, TextView countView) {
        this.owner = owner;
        this.shortVod = shortVod;
        this.id = id;
        this.anchor = anchor;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        View editView = View.inflate(owner.context, R.layout.popu_comment_edit, null);
        owner.commentEdit = editView.findViewById(R.id.edt_video_comment);
        owner.searchLayout = editView;
        TextView send = editView.findViewById(R.id.tv_send_comment);
        send.setOnClickListener(new CommentSubmitListener(owner, shortVod, id, countView));
        PopupWindow window = new PopupWindow(editView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable, so a tap outside the
        // pop-up dismisses it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        // Focusable lets the edit field take keyboard input inside the pop-up.
        window.setFocusable(true);
        // ADJUST_RESIZE moves the bar above the keyboard instead of leaving it covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(new PopupDismissListener(owner));
        if (owner.coverView != null) {
            owner.coverView.setVisibility(View.VISIBLE);
        }
        // Stored before showing, so CommentFoldListener and the dismiss listener act on this
        // window.
        owner.popupWindow = window;
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        owner.commentEdit.requestFocus();
        // ShowKeyboardTask runs on the edit field's handler 200 ms after focus is requested.
        owner.commentEdit.postDelayed(new ShowKeyboardTask(owner), 200L);
    }
}
