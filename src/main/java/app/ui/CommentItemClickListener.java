package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.VodCommentBean;

import adapter.BaseItemAdapter;
import app.adapter.OnItemChildClickListener;

/**
 * Likes a tapped comment unless it is pinned, remembering its position for use after the
 * like result.
 */
public final class CommentItemClickListener implements OnItemChildClickListener{
    public final SecurityPopupTarget owner;

    public CommentItemClickListener(SecurityPopupTarget player) {
        this.owner = player;
    }

    @Override
    public final void onItemChildClick(BaseItemAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        VodCommentBean.CommentList commentList = (VodCommentBean.CommentList) item;
        if(commentList == null) {
            return;
        }
        // Comments with isTop "1" are pinned and cannot be liked here.
        if (TextUtils.equals("1", commentList.getIsTop())) {
            return;
        }
        // Set before the request so the result handler knows which row to act on.
        owner.selectedPosition = position;
        String commentId = commentList.getCommentId();
        owner.viewModel.updateDig(commentId);
    }
}
