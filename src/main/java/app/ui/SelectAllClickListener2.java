/*
 * Toggles select-all in the owner's favourites list: it flips allSelected, swaps the icon to
 * match, sets is_checked on every entry to the new value and redraws the list.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.VodFavHistoryBean;

import java.util.Iterator;

public final class SelectAllClickListener2 implements View.OnClickListener {
    public final FavVodFragment owner;

    public SelectAllClickListener2(FavVodFragment JsonUtils) {
        this.owner = JsonUtils;
    }

    @Override
    public final void onClick(View view) {
        if (owner.adapter == null) {
            return;
        }
        FavVodFragment cupFavoriteFragment = owner;
        // The flag is flipped before the loop, so taps alternate between checking and clearing
        // every entry, overriding any checks made one by one.
        cupFavoriteFragment.allSelected = !cupFavoriteFragment.allSelected;
        ImageView selectAllIcon = cupFavoriteFragment.selectAllIcon;
        int iconId = cupFavoriteFragment.allSelected != false ? R.drawable.icon_set_true : R.drawable.icon_set_false;
        selectAllIcon.setImageResource(iconId);
        Iterator<VodFavHistoryBean.VodFav> favListIterator = owner.adapter.data.iterator();
        while (favListIterator.hasNext()) {
            VodFavHistoryBean.VodFav vodFav = favListIterator.next();
            vodFav.is_checked = owner.allSelected;
        }
        owner.adapter.notifyDataSetChanged();
    }
}
