/*
 * Reacts to the result of a comment like request made from a CommentDialog: a code other than "1"
 * shows the server message as a toast, while code "1" flips the isUp flag of the comment at the
 * dialog's position between "1" and "0" and redraws only that row.
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.VodCommentBean;

import app.util.ToastUtils;

public final class CommentLikeObserver implements Observer {
   public final CommentDialog owner;

   public CommentLikeObserver(CommentDialog commentDialog) {
      this.owner = commentDialog;
   }

   @Override
   public final void onChanged(Object value) {
      BaseBean bean = (BaseBean) value;
      // A null result is ignored, with no toast and no change to the list.
      if (bean != null) {
         if (!TextUtils.equals("1", bean.getCode())) {
            ToastUtils.show(bean.getMsg());
         } else {
            CommentDialog owner = this.owner;
            VodCommentBean.CommentList comment = (VodCommentBean.CommentList)owner.adapter.getItem(owner.position);
            if (comment != null) {
               // toggle the like state of the comment
               if (TextUtils.equals("1", comment.getIsUp())) {
                  comment.setIsUp("0");
               } else {
                  comment.setIsUp("1");
               }

               owner.adapter.notifyItemChanged(owner.position);
            }
         }
      }
   }
}
