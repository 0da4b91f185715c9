/*
 * Binds video comments in two row styles registered in the constructor: item type 1 uses the
 * item_vod_comment_mine layout and type 2 uses item_vod_comment_others. For both types, convert
 * casts each item to VodCommentBean.CommentList and fills in the name, time, text, pinned tag and
 * avatar. Only type 2 also shows a like icon and count and registers layout_zan for clicks. A null
 * holder or a null item is skipped.
 */
package app.vod.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.VodCommentBean;

import java.util.ArrayList;

import adapter.BaseMultiItemAdapter;
import adapter.BaseViewHolder;
import app.util3.DateUtils;

public final class CommentAdapter extends BaseMultiItemAdapter {
   /**
    * Starts from an empty list with default layout 0. Each item's type selects one of the two
    * layouts registered below.
    */
   public CommentAdapter() {
      super(new ArrayList(), 0);
      this.addItemType(1, R.layout.item_vod_comment_mine);
      this.addItemType(2, R.layout.item_vod_comment_others);
   }

   @Override
   public final void convert(BaseViewHolder holder, Object item) {
      VodCommentBean.CommentList data = (VodCommentBean.CommentList) item;
      if (holder != null) {
         if (data != null) {
            TextView tvUserTop;
            byte visibility;
            String isTop;
            String isUp;
            String nickName;
            switch (holder.getItemViewType()) {
               case 1:
                  isTop = data.getIsTop();
                  nickName = data.getUserNickName();
                  // A pinned comment, or one with an empty nickname, shows the account user name
                  // instead of the nickname.
                  if (TextUtils.equals("1", isTop) || TextUtils.isEmpty(nickName)) {
                     holder.setText(R.id.tv_user_name, data.getUserName());
                  } else {
                     holder.setText(R.id.tv_user_name, nickName);
                  }

                  // Comment time is in seconds and is multiplied by 1000 to format it as
                  // milliseconds. A value of 0 leaves tv_time unchanged.
                  long time = org.slf4j.helpers.CommonUtils.toLong(data.getCommentTime());
                  if (time != 0L) {
                     holder.setText(R.id.tv_time, DateUtils.formatDate(time * 1000L));
                  }

                  holder.setText(R.id.tv_user_comment, data.getCommentContent());
                  tvUserTop = (TextView) holder.getView(R.id.tv_user_top_tag);
                  if (!TextUtils.equals("1", isTop)) {
                     // The pinned tag only shows when isTop is "1".
                     visibility = View.GONE;
                  } else {
                     visibility = View.VISIBLE;
                  }

                  tvUserTop.setVisibility(visibility);
                  ((ImageView) holder.getView(R.id.iv_avatar)).setImageResource(kotlin.text.d_2.d(data.getUserPortrait()));
                  break;
               case 2:
                  isTop = data.getIsTop();
                  nickName = data.getUserNickName();
                  if (TextUtils.equals("1", isTop) || TextUtils.isEmpty(nickName)) {
                     holder.setText(R.id.tv_user_name, data.getUserName());
                  } else {
                     holder.setText(R.id.tv_user_name, nickName);
                  }

                  long commTime = org.slf4j.helpers.CommonUtils.toLong(data.getCommentTime());
                  if (commTime != 0L) {
                     holder.setText(R.id.tv_time, DateUtils.formatDate(commTime * 1000L));
                  }

                  holder.setText(R.id.tv_user_comment, data.getCommentContent());
                  tvUserTop = (TextView) holder.getView(R.id.tv_user_top_tag);
                  if (!TextUtils.equals("1", isTop)) {
                     visibility = 8;
                  } else {
                     visibility = 0;
                  }

                  tvUserTop.setVisibility(visibility);
                  ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
                  ImageView ivZan = (ImageView) holder.getView(R.id.iv_zan);
                  TextView tvZan = (TextView) holder.getView(R.id.tv_zan);
                  ivAvatar.setImageResource(kotlin.text.d_2.d(data.getUserPortrait()));
                  int upCount = org.slf4j.helpers.CommonUtils.toInt(data.getCommentUp());
                  isUp = data.getIsUp();
                  // The like icon shows as selected when the comment is pinned or when isUp is
                  // "1".
                  if (!TextUtils.equals("1", isTop) && !TextUtils.equals("1", isUp)) {
                     ivZan.setImageResource(R.drawable.icon_zan);
                  } else {
                     ivZan.setImageResource(R.drawable.icon_zan_select);
                  }

                  // A pinned comment always shows "999+". Otherwise a liked comment shows the
                  // count plus one: commentUp "12" with isUp "1" shows "13", and with any other
                  // isUp it shows "12".
                  tvZan.setText(TextUtils.equals("1", isTop) ? "999+" : (TextUtils.equals("1", isUp) ? upCount + 1 + "" : upCount + ""));
                  // Registers the like area for child click handling.
                  holder.addOnClick(R.id.layout_zan);
            }

         }
      }
   }
}
