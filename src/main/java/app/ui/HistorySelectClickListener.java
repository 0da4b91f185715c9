/*
 * Handles the select-all and delete buttons of the watch history list, chosen by type. Select-all
 * flips the fragment's hasSelection flag, swaps the icon to match and copies the flag into every
 * item's is_checked. Delete walks the adapter's items, removes each checked item's stored record
 * from the database and then removes the item from the list.
 */
package app.ui;

import android.view.View;

import cc.vod.film.R;

import com.priletec.shiguang.bean.VodInfo;

import app.media.VodRecordEntity;
import com.priletec.shiguang.data.AppDataBase;

import java.util.Iterator;
import java.util.List;

/** 观看历史 —— 点击回调。 */
public final class HistorySelectClickListener implements View.OnClickListener {

    /** 0=全选，其它=删除 */
    public final int type;
    public final VodHistoryFragment host;

    public HistorySelectClickListener(VodHistoryFragment host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                if (host.historyAdapter != null) {
                    /** 是否全选 */
                    host.hasSelection = !host.hasSelection;
                    // Each press toggles the flag and then forces every item to the new value, so
                    // rows that were checked one by one all end up in the same state.
                    int resId;
                    if (host.hasSelection) {
                        resId = R.drawable.icon_set_true;
                    } else {
                        resId = R.drawable.icon_set_false;
                    }
                    host.selectAllIcon.setImageResource(resId);
                    /** 选择 */
                    Iterator iterator = host.historyAdapter.data.iterator();
                    while (iterator.hasNext()) {
                        ((VodInfo) iterator.next()).is_checked = host.hasSelection;
                    }
                    host.historyAdapter.notifyDataSetChanged();

                }
                break;
            }
            default: {
                /** 删除 */
                if (host.historyAdapter != null) {
                    List itemList = host.historyAdapter.data;
                    // Iterating from the end keeps the remaining indices valid as removeAt shifts
                    // later items down. For example, in a list of 5, removing index 4 and then
                    // index 2 still hits the intended rows.
                    for (int i = itemList.size() - 1; i >= 0; i--) {
                        VodInfo vodInfo = (VodInfo) itemList.get(i);
                        if (vodInfo.is_checked) {
                            VodRecordEntity record = AppDataBase.getInstance().
                                    vodRecordDao().findByVodId(vodInfo.id);
                            // A checked item with no stored record is still removed from the list.
                            if (record != null) {
                                AppDataBase.getInstance().vodRecordDao()
                                        .delete(record);
                            }
                            host.historyAdapter.removeAt(i);
                        }
                    }
                }
                break;
            }
        }
    }

}
