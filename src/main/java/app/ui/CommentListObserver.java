/*
 * Receives a page of video comments from a LiveData and loads it into the fragment's comment
 * adapter, keeping the fragment's paging fields in step. A null result undoes the page step and
 * marks the load as failed. Otherwise the observer stores the total page count and tags each
 * comment as the current user's own (type 1) or someone else's (type 2). Page 1 replaces the list
 * and later pages append to it, and the comment count is posted on the EventBus as a PlayEvent
 * with code 19.
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import androidx.media3.exoplayer.audio.j_2;

import com.priletec.shiguang.bean.VodCommentBean;

import org.slf4j.helpers.CommonUtils;

import kotlin.collections.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import app.util2.PlayEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 视频评论 —— 列表回调 */
public final class CommentListObserver implements Observer {

    public final CommentFragment owner;

    public CommentListObserver(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        VodCommentBean vodCommentBean = (VodCommentBean) o;
        j_2.p();
        if (owner.commentAdapter != null) {
            // Loading is finished before branching, so the adapter's load-more state clears
            // whether the page succeeded or failed.
            owner.commentAdapter.finishLoading(true);
            if (vodCommentBean == null) {
                // On failure the page counter moves back by one, for example from 3 to 2.
                owner.page = owner.page - 1;
                owner.commentAdapter.loadFail();
            } else {
                String commentNum = vodCommentBean.getCount();
                owner.totalPages = CommonUtils
                        .toInt(vodCommentBean.getPageTotal());
                List<VodCommentBean.CommentList> commentList
                        = vodCommentBean.getList();
                if (commentList != null) {
                    /** 用户ID */
                    String userId = (String) PrefUtils.get("", "user_id");
                    for (int i = 0; i < commentList.size(); i++) {
                        VodCommentBean.CommentList temp = commentList.get(i);
                        if (temp != null) {
                            // A comment gets item type 1 when its user id matches the stored
                            // user_id preference and type 2 otherwise. Null entries keep whatever
                            // type they had.
                            if (TextUtils.equals(temp.getUserId(), userId)) {
                                temp.setItemType(1);
                            } else {
                                temp.setItemType(2);
                            }
                        }
                    }
                    // Page 1 replaces the whole list, and any higher page is appended after the
                    // rows already shown.
                    if (owner.page == 1) {
                        owner.commentAdapter.setData(commentList);
                    } else {
                        owner.commentAdapter.addData(commentList);
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("commentNum", commentNum);
                    PlayEvent playEvent = new PlayEvent(19, map);
                    // The count is posted only when the list is non-null, so a response without a
                    // list sends no count.
                    EventBus.getDefault().post(playEvent);
                }
            }
        }
    }
}
