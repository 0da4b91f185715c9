/*
 * Reacts to the result of posting a comment on the owner's studio video. A null result shows a
 * network-error toast; any other result resets the owner to page 1 and reloads its comments.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.bean.VodCommentAddBean;

import app.util.ToastUtils;

public final class CommentAddObserver implements Observer {
    public final SecurityPopupTarget owner;

    public CommentAddObserver(SecurityPopupTarget controllerOriginal) {
        this.owner = controllerOriginal;
    }

    @Override
    public final void onChanged(Object value) {
        VodCommentAddBean responseData = (VodCommentAddBean) value;
        androidx.media3.exoplayer.audio.j_2.p();
        SecurityPopupTarget player = owner;
        if (responseData == null) {
            ToastUtils.show("网络异常，请稍后重试~");
            return;
        }
        player.page = 1;
        StudioVodListBean.StudioVod studioVod = player.studioVod;
        // Without a studioVod the comments are requested with an empty live id.
        String uid = studioVod != null ? studioVod.getLiveId() : "";
        player.viewModel.loadComment(player.page, uid, "13");
    }
}
