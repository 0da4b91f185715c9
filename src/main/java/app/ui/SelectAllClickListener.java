/*
 * Select-all button of FavoriteStudioFragment. Each tap flips the fragment's initialized flag,
 * which holds the select-all state here, shows the matching icon and copies the flag into
 * is_checked of every StudioVod in the adapter. DeleteClickListener later reads those flags.
 */
package app.ui;

import android.view.View;

import cc.vod.film.R;

import com.priletec.shiguang.bean.StudioVodListBean;

import java.util.List;

/**
 * 全选/取消全选工作室列表中的视频
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final FavoriteStudioFragment studioFragment;

    public SelectAllClickListener(FavoriteStudioFragment studioFragment) {
        this.studioFragment = studioFragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.studioFragment.adapter == null) return;
        boolean originalState = this.studioFragment.initialized;
        this.studioFragment.initialized = !originalState;
        // The icon is chosen from the negated old value, which is the new state.
        this.studioFragment.selectAllIcon.setImageResource(!originalState ? R.drawable.icon_set_true : R.drawable.icon_set_false);
        List vodList = this.studioFragment.adapter.data;
        for (Object o : vodList) {
            ((StudioVodListBean.StudioVod) o).is_checked = this.studioFragment.initialized;
        }
        this.studioFragment.adapter.notifyDataSetChanged();
    }
}
