/*
 * Row tap handler for the studio list of FavoriteStudioFragment. In edit mode a tap toggles the
 * row's is_checked flag and redraws only that row; otherwise it opens CupStudioDetailActivity with
 * the StudioVod passed as the serializable extra "item".
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickCallback;

import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;

/**
 * 工作室视频的点击事件
 */
public final class StudioVodItemClickListener implements ItemClickCallback {
    public final FavoriteStudioFragment fragment;

    public StudioVodItemClickListener(FavoriteStudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        StudioVodListBean.StudioVod item = (StudioVodListBean.StudioVod) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (this.fragment.adapter.editMode) {
            item.is_checked = !item.is_checked;
            this.fragment.adapter.notifyItemChanged(position);
        } else {
            Bundle params = new Bundle();
            params.putSerializable("item", item);
            fragment.openActivity(CupStudioDetailActivity.class, params);
        }
    }
}
