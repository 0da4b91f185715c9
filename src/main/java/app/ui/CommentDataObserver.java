/*
 * Receives a page of comments for the owner's adapter and tags each comment by whether the stored
 * user wrote it. It then replaces or extends the list, depending on the owner's page. After a load
 * with a non-null list, it posts a PlayEvent with code 19 over EventBus, carrying the comment
 * count under "commentNum".
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.VodCommentBean;

import adapter.BaseItemAdapter;
import app.util2.PlayEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommentDataObserver implements Observer {
    public final SecurityPopupTarget owner;

    public CommentDataObserver(SecurityPopupTarget controllerOriginal) {
        this.owner = controllerOriginal;
    }

    @Override
    public final void onChanged(Object value) {
        VodCommentBean responseData = (VodCommentBean) value;
        androidx.media3.exoplayer.audio.j_2.p();
        SecurityPopupTarget player = owner;
        BaseItemAdapter adapter = player.adapter;
        if (adapter == null) {
            return;
        }
        // Load-more is re-enabled before the result is checked, so a failed page can still be
        // requested again.
        adapter.setEnableLoadMore(true);
        if (responseData == null) {
            // Stepping the page back lets the next load-more ask for the same page again; for
            // example, a failed page 3 leaves page at 2.
            player.page = player.page - 1;
            adapter.loadMoreFail();
            return;
        }
        String commentCount = responseData.getCount();
        player.pageTotal = org.slf4j.helpers.CommonUtils.toInt(responseData.getPageTotal());
        List<VodCommentBean.CommentList> commentList = responseData.getList();
        if (commentList == null) {
            return;
        }
        String convertedIntentCache = (String) kotlin.collections.PrefUtils.get("", "user_id");
        for (int i = 0; i < commentList.size(); i++) {
            VodCommentBean.CommentList item = commentList.get(i);
            if (item == null) {
                continue;
            }
            // Type 1 marks comments whose user id equals the stored user_id; every other comment
            // gets type 2.
            if (TextUtils.equals(item.getUserId(), convertedIntentCache)) {
                item.setItemType(1);
            } else {
                item.setItemType(2);
            }
        }
        // Page 1, as set after a new comment is added, replaces the whole list; later pages are
        // appended.
        if (player.page == 1) {
            adapter.setList(commentList);
        } else {
            adapter.addData(commentList);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("commentNum", commentCount);
        PlayEvent event = new PlayEvent(19, map);
        EventBus.getDefault().post(event);
    }
}
