/*
 * Opens the bottom comment sheet for a short video. When c_2.f() is false the tap starts the phone
 * login screen instead. Otherwise it checks the video id and refuses to stack a second sheet. It
 * then inflates the popup and keeps its cover view, title, comment adapter and window on the
 * VideoPlayController owner, where later listeners reach them. Finally it wires fold, post,
 * load-more and comment-like listeners, dims the screen, shows the sheet, resets paging and loads
 * the first page.
 */
package app.vod.list;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import app.adapter.animation.AnimationAdapter;
import app.util.ToastUtils;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;

import java.util.ArrayList;

public final class VodCommentClickListener implements View.OnClickListener {

    public final VideoPlayController owner;
    public final ShortVodListBean.ShortVod shortVod;
    public final ShortVodViewHolder holder;

    public VodCommentClickListener(VideoPlayController owner, ShortVodListBean.ShortVod shortVod, ShortVodViewHolder holder) {
        this.owner = owner;
        this.shortVod = shortVod;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (com.bumptech.glide.c_2.f()) {
            RelativeLayout layout = holder.layout;
            TextView commentCount = holder.commentCount;
            ShortVodListBean.ShortVod item = shortVod;
            String id = item.getShortId();
            // A video without an id only gets a toast, and no sheet is built.
            if (TextUtils.isEmpty(id)) {
                ToastUtils.show("视频资源异常，无法评论~");
                return;
            }
            final PopupWindow popupWindow = owner.popupWindow;
            // A sheet that is already showing blocks reopening, so repeated taps neither stack
            // windows nor reset paging.
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            // The adapter starts empty; comments arrive through loadComments at the end.
            ArrayList data = new ArrayList<>();
            Context context = owner.context;
            View popupView = View.inflate(context, R.layout.popu_comment_list, null);
            // These views are kept on owner rather than as locals, so code outside this method can
            // reach the open sheet.
            owner.coverView = popupView.findViewById(R.id.view_cover);
            RecyclerView view2 = popupView.findViewById(R.id.rv_comment_list);
            owner.titleView = popupView.findViewById(R.id.tv_title);
            ImageView ivClose = popupView.findViewById(R.id.iv_fold);
            ImageView ivAvatar = popupView.findViewById(R.id.iv_avatar);
            RelativeLayout layoutBottom = popupView.findViewById(R.id.layout_bottom);
            TextView commentHint = popupView.findViewById(R.id.tv_comment_hint);
            owner.commentAdapter = new CommentAdapter();
            view2.setAdapter(owner.commentAdapter);
            view2.setLayoutManager(new LinearLayoutManager(context));
            view2.setNestedScrollingEnabled(false);
            owner.commentAdapter.setData(data);
            commentHint.setText(com.bumptech.glide.c_2.f() ? "说点什么吧~~" : "评论前需要先登录~");
            // The saved avatar_url preference (default empty) goes through d_2.d, and its result
            // is used as a drawable resource id.
            ivAvatar.setImageResource(kotlin.text.d_2.d((String) kotlin.collections.PrefUtils.get("", "avatar_url")));
            ivClose.setOnClickListener(new CommentFoldListener(owner));
            // The bottom bar listener gets the video, its id, the video layout and the count view.
            layoutBottom.setOnClickListener(new CommentBottomListener(owner, shortVod, id, layout, commentCount));
            // Load-more is attached to this RecyclerView with the same video, id and count view
            // used for the first load.
            owner.commentAdapter.setOnLoadMoreListener(new RetryPlayCallback(owner, item, id, commentCount), view2);
            owner.commentAdapter.animation = new AnimationAdapter(1);
            owner.commentAdapter.setOnItemChildClickListener(new CommentDigClickListener(owner));
            owner.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            owner.popupWindow.setOnDismissListener(new PopupDismissListener2(owner));
            owner.popupWindow.setTouchable(true);
            // A background drawable together with outside-touchable and focusable lets an outside
            // tap or the back key dismiss the popup.
            owner.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The screen is dimmed to 0.7 alpha while the sheet is open; PopupDismissListener2 was
            // registered above for the dismissal.
            owner.setBackgroundAlpha(0.7f);
            owner.popupWindow.setOutsideTouchable(true);
            owner.popupWindow.setFocusable(true);
            owner.popupWindow.setSoftInputMode(48);
            owner.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
            // The sheet is anchored to the bottom edge of the video layout.
            owner.popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
            // Paging lives on owner, so it is reset to page 1 and offset 0 before each fresh sheet
            // loads.
            owner.page = 1;
            owner.offset = 0;
            owner.loadComments(item, id, 1, commentCount);
            return;
        }
        ((BaseActivity) owner.context).startActivity(CupPhoneLoginActivity.class);
    }
}
