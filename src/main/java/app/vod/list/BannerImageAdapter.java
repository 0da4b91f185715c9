/*
 * Shows carousel banner pages in one of two modes fixed at construction. Type 0 shows one rounded,
 * center-cropped image per AdvPics item; any other type inflates layout_banner_container and shows
 * a SlideshowBean cover with a title. onCreateHolder builds the view for the mode, and onBindView
 * casts holder and data to the classes of that same mode, so the list passed in must hold the bean
 * class that fits the type. Slideshow covers come from an inline Base64 string if there is one,
 * else from a GET of the trimmed URL while logged in, else from a default drawable.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.bean.SlideshowBean;
import com.priletec.shiguang.widget.RoundImageView;
import com.youth.banner.adapter.BannerAdapter;

import app.ui.listener.ImageLoadCallback;
import app.ui.listener.ImageLoadCallback2;
import state.LoginState;
import request.GetRequest;

import java.util.List;

public final class BannerImageAdapter extends BannerAdapter {
   /**
    * Chooses both the holder class and the data class. 0 means AdvPics covers; any other value
    * means SlideshowBean pages.
    */
   public final int type;

   public BannerImageAdapter(List list, int type) {
      super(list);
      this.type = type;
   }

   @Override
   public final Object onCreateHolder(ViewGroup parent, int viewType) {
      Object holder;
      ViewGroup.LayoutParams params;
      switch (this.type) {
         case 0:
            RoundImageView coverView = new RoundImageView(parent.getContext());
            coverView.setRadius(16);
            // Banner pages require MATCH_PARENT in both directions.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            coverView.setLayoutParams(params);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder = new CoverViewHolder(coverView);
            ((CoverViewHolder) holder).coverImage = coverView;
            break;
         default:
            // The layout is inflated with no parent, so the root's own layout params are not
            // applied. The next lines set MATCH_PARENT in both directions explicitly.
            View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_banner_container, (ViewGroup) null, false);
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);
            holder = new BannerViewHolder(container);
      }

      return holder;
   }

   @Override
   public final void onBindView(Object holder, Object data, int position, int size) {
      int type = this.type;
      if (type == 0) {
         CoverViewHolder coverHolder = (CoverViewHolder) holder;
         // Type 0 reads only the image field. An empty image shows the default drawable, and while
         // logged out no request is made.
         String image = ((AdvPics) data).getImage();
         if (!TextUtils.isEmpty(image)) {
            if (!LoginState.isLoggedOut()) {
               new GetRequest(image).execute(new ImageLoadCallback2(coverHolder, 2));
            }
         } else {
            coverHolder.coverImage.setImageResource(R.drawable.img_default_h);
         }
      } else {
         BannerViewHolder viewHolder = (BannerViewHolder) holder;
         SlideshowBean bean = (SlideshowBean) data;
         String picPath = bean.getPic();
         String title = bean.getTitle();
         String picBase64 = bean.getPicBase64();
         // The inline Base64 image takes priority over the URL. A decode or Glide failure is
         // caught and only logged.
         if (!TextUtils.isEmpty(picBase64)) {
            try {
               byte[] imageByteArray = Base64.decode(picBase64, Base64.DEFAULT);
               com.bumptech.glide.Glide.with(App.context).asBitmap()
                       .placeholder(R.drawable.img_default_h).centerCrop().load(imageByteArray).into(viewHolder.cover);
            } catch (Throwable e) {
               e.printStackTrace();
            }
         } else if (!TextUtils.isEmpty(picPath)) {
            // The URL is trimmed before the request, and ImageLoadCallback receives the bean as
            // well as the holder.
            String url = picPath.trim();
            if (LoginState.isLoggedOut()) {
               return;
            }

            new GetRequest(url).execute(new ImageLoadCallback(bean, viewHolder, 2));
         } else {
            viewHolder.cover.setImageResource(R.drawable.img_default_h);
         }

         // An empty title leaves the TextView's current text in place, so a recycled page can keep
         // an earlier title.
         if (!TextUtils.isEmpty(title)) {
            viewHolder.title.setText(title);
         }
      }

   }
}
