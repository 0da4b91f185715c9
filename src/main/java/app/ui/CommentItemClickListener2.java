/*
 * Handles a tap on a child view of a comment row. It reads the comment at the tapped position and
 * ignores missing comments and those whose top flag is "1". For any other comment it records the
 * position on the fragment and asks the view model to update the dig for that comment id.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.VodCommentBean;

import adapter.BaseItemAdapter;
import app.adapter.OnItemChildClickListener;

/** 视频评论 —— 列表子视图点击回调 */
public final class CommentItemClickListener2 implements OnItemChildClickListener {

    public final CommentFragment owner;

    public CommentItemClickListener2(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChildClick(BaseItemAdapter adapter, View view, int position) {
        VodCommentBean.CommentList comment
                = (VodCommentBean.CommentList) adapter.getItem(position);
        if (comment == null) {
            return;
        }
        String isTop = comment.getIsTop();
        if (TextUtils.equals("1", isTop)) {
            return;
        }
        owner.selectedPosition = position;
        String commentId = comment.getCommentId();
        owner.viewModel.updateDig(commentId);
    }
}
