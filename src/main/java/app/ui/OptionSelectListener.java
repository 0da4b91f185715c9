/*
 * Applies a tapped player option as a single choice: type 0 rows set the picture scale, and any
 * other type sets playback speed. The tapped row is marked selected and every other non-null row
 * is cleared. The chosen value then goes to the PlayFragment's controller.
 */
package app.ui;

import android.view.View;

import com.priletec.shiguang.bean.VodSettingsBean;
import com.orhanobut.hawk.Hawk;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

import java.util.List;

public final class OptionSelectListener implements ItemClickListener {

    public final int type;

    public final PlayFragment owner;

    public OptionSelectListener(PlayFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        switch (type) {
            case 0: {
                List mData = adapter.items;
                // For example, tapping position 2 of four rows selects row 2 and clears rows 0, 1
                // and 3.
                if (!mData.isEmpty()) {
                    for (int i = 0; i < mData.size(); i++) {
                        VodSettingsBean settingsBean = (VodSettingsBean) mData.get(i);
                        if (settingsBean != null) {
                            if (i == position) {
                                settingsBean.setSelected(true);
                                owner.controller.setScale(settingsBean.getScale());
                                // Only scale is stored: Hawk keeps it under play_scale and the
                                // fragment's playRecord under sc, while speed in the default
                                // branch only reaches the controller.
                                Hawk.put("play_scale", settingsBean.getScale());
                                try {
                                    owner.playRecord.put("sc", settingsBean.getScale());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                settingsBean.setSelected(false);
                            }
                        }
                    }
                    // The whole list is redrawn because two rows change: the new selection and the
                    // old one.
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                List mData = adapter.items;
                if (!mData.isEmpty()) {
                    for (int i = 0; i < mData.size(); i++) {
                        VodSettingsBean playerBean = (VodSettingsBean) mData.get(i);
                        if (playerBean != null) {
                            if (i == position) {
                                playerBean.setSelected(true);
                                owner.controller.setSpeed(playerBean.getSpeed());
                            } else {
                                playerBean.setSelected(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
