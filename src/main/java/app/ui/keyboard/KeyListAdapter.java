/*
 * Binds KeyItem entries to list rows by writing each key's name into the R.id.keyName view.
 */
package app.ui.keyboard;

import cc.vod.film.R;

import adapter.BaseListAdapter;
import adapter.BaseViewHolder;

import java.util.ArrayList;

public final class KeyListAdapter extends BaseListAdapter {
    @Override  // adapter.BaseListAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        KeyItem keyItem = (KeyItem) obj;
        // Only view type 1, the type every KeyItem reports, gets its text set; other types stay
        // unbound.
        if (baseViewHolder.getItemViewType() == 1) {
            baseViewHolder.setText(R.id.keyName, keyItem.keyName);
        }
    }

    public KeyListAdapter(ArrayList arrayList, int i) {
        super(arrayList, i);
    }
}
