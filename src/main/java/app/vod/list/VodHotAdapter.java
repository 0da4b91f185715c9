/*
 * Binds rows of hot videos: name, score label, remarks, a hot tag when isHot is 1, and a rounded
 * cover. The cover is first reset to the default, then filled from an inline Base64 string or,
 * while logged in, from a GET of the trimmed URL whose result goes to VodPicLoadCallback. Recycled
 * holders only log their position.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.widget.RoundImageView;

import java.util.ArrayList;

import logging.LogUtils;
import state.LoginState;
import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import request.GetRequest;

public final class VodHotAdapter extends BaseItemAdapter {
   @Override
   public final void onViewRecycled(RecyclerView.ViewHolder holder) {
      RecyclerView.ViewHolder viewHolder = (BaseViewHolder) holder;
      super.onViewRecycled(viewHolder);
      int layoutPosition = viewHolder.getLayoutPosition();
      LogUtils.logger.debug("" + layoutPosition);
   }

   public VodHotAdapter(ArrayList list, int layoutResId) {
      super(list, layoutResId);
   }

   @Override
   public final void convert(BaseViewHolder holder, Object data) {
      VodDetailsBean.HotList item = (VodDetailsBean.HotList) data;
      holder.setText(R.id.tv_vod_name, item.getVodName());
      // For a score of 8.5 the label reads "豆瓣：8.5分".
      holder.setText(R.id.tv_vod_score, "豆瓣：" + item.getVodScore() + "分");
      holder.setText(R.id.tv_vod_mark, item.getVodRemarks());
      int isHot = org.slf4j.helpers.CommonUtils.toInt(item.getIsHot());
      holder.setVisible(R.id.tv_vod_hot, isHot == 1);
      RoundImageView ivVodCover = (RoundImageView) holder.getView(R.id.iv_vod_cover);
      ivVodCover.setRadius(16);
      // Resetting first keeps a recycled row from showing the previous video's cover while the new
      // image loads.
      ivVodCover.setImageResource(R.drawable.img_default_s);
      String picPath = item.getVodPic();
      String picBase64 = item.getVodPicBase64();
      if (!TextUtils.isEmpty(picBase64)) {
         try {
            // Bad input throws, and the catch below only logs it.
            byte[] imageByteArray = Base64.decode(picBase64, Base64.DEFAULT);
            com.bumptech.glide.Glide.with(App.context).asBitmap()
                    .placeholder(R.drawable.img_default_s).centerCrop().load(imageByteArray).into(ivVodCover);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      } else if (!TextUtils.isEmpty(picPath)) {
         String url = picPath.trim();
         if (!LoginState.isLoggedOut()) {
            // The request is tagged with the layout position as a string, such as "3", the same
            // value that is logged when the holder is recycled.
            new GetRequest(url).tag("" + holder.getLayoutPosition()).execute(new VodPicLoadCallback(item, ivVodCover));
         }
      } else {
         ivVodCover.setImageResource(R.drawable.img_default_s);
      }

   }
}
