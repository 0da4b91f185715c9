/*
 * Handles the result of a like request for the comment at the fragment's selectedPosition. A code
 * of "1" toggles that comment's isUp flag between "1" and "0" and redraws only that row; any other
 * code shows the server message as a toast, and a null result is ignored.
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.util.ToastUtils;

import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.VodCommentBean;

public final class CommentLikeObserver2 implements Observer {
    public final CommentFragment owner;

    public CommentLikeObserver2(CommentFragment owner2) {
        owner = owner2;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseBean baseBean = (BaseBean) obj;
        if (baseBean != null) {
            if (TextUtils.equals("1", baseBean.getCode())) {
                VodCommentBean.CommentList commentList = (VodCommentBean.CommentList) owner.commentAdapter.getItem(owner.selectedPosition);
                if (commentList != null) {
                    // Any value other than "1", including null, counts as not liked and becomes
                    // "1".
                    if (TextUtils.equals("1", commentList.getIsUp())) {
                        commentList.setIsUp("0");
                    } else {
                        commentList.setIsUp("1");
                    }
                    owner.commentAdapter.notifyItemChanged(owner.selectedPosition);
                    return;
                }
                return;
            }
            ToastUtils.show(baseBean.getMsg());
        }
    }
}
