/*
 * Holds the cover image and title views of an inflated banner page. It looks them up once by id
 * and sets the cover's 16 radius at creation, so binding only has to fill in content.
 */
package app.vod.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.widget.RoundImageView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
   public final RoundImageView cover;
   public final TextView title;

   public BannerViewHolder(View itemView) {
      super(itemView);
      this.cover = (RoundImageView) itemView.findViewById(R.id.iv_banner);
      this.cover.setRadius(16);
      this.title = (TextView) itemView.findViewById(R.id.tv_banner_title);
   }
}
