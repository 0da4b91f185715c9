/*
 * Loads a favourite or history video cover from a GET whose body is read as a string of Base64
 * image data. On success the string is stored on the item and decoded into the cover view through
 * Glide. On error the default small image is shown. Any decode or load failure on success is
 * caught and only logged.
 */
package app.vod.list;

import android.util.Base64;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.VodFavHistoryBean;
import com.priletec.shiguang.widget.RoundImageView;

import java.io.IOException;

import callback.LoadCallback;
import result.CallbackResult;
import okhttp3.Response;

public final class VodPicCallback extends LoadCallback {
   public final VodFavHistoryBean.VodFav.Data data;
   public final RoundImageView coverView;

   public VodPicCallback(VodFavHistoryBean.VodFav.Data data, RoundImageView coverView) {
      this.data = data;
      this.coverView = coverView;
   }

   @Override
   public final void onSuccess(CallbackResult result) {
      try {
         String picBase64 = (String) result.data;
         // The string is stored before decoding, so the item keeps it even if decoding then fails.
         this.data.setVodPicBase64(picBase64);
         byte[] imageByteArray = Base64.decode(picBase64, Base64.DEFAULT);
         com.bumptech.glide.Glide.with(App.context).asBitmap()
                 .placeholder(R.drawable.img_default_s).centerCrop().load(imageByteArray).into(this.coverView);
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void onError(CallbackResult result) {
      kotlin.collections.h_2.g(result.error);
      this.coverView.setImageResource(R.drawable.img_default_s);
   }

   @Override
   public final String convertResponse(Response response) throws IOException {
      // Reads the whole body as a string, which is what onSuccess casts result.data to.
      return response.body().string();
   }
}
