/*
 * Toggles select-all for the collect list. owner.isBusy is used as the select-all flag: the icon
 * follows it, every item's is_checked is set to it, and the list is redrawn.
 * CheckedVodDeleteObserver later removes the items with this flag.
 */
package app.ui;

import android.view.View;

import cc.vod.film.R;

import com.priletec.shiguang.bean.ShortVodListBean;

import java.util.List;

public final class SelectAllClickListener3 implements View.OnClickListener{

    public final CollectVodFragment owner;

    public SelectAllClickListener3(CollectVodFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens before the adapter exists.
        if (null == owner.adapter) return;
        // Each click flips the flag, so a second click unchecks every item.
        owner.isBusy = !owner.isBusy;
        owner.selectAllIcon.setImageResource(owner.isBusy ? R.drawable.icon_set_true : R.drawable.icon_set_false);

        for (ShortVodListBean.ShortVod v : (List<ShortVodListBean.ShortVod>) owner.adapter.data) {
            v.is_checked = owner.isBusy;
        }
        owner.adapter.notifyDataSetChanged();
    }
}
