/*
 * Marks one play source as selected when a list item is clicked, refreshes the list, closes the
 * activity's popup and asks the view model to load playback for that source's key.
 */
package app.ui.listener;

import android.view.View;
import android.widget.PopupWindow;

import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import java.util.List;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import app.vod.list.VodPlayUrlAdapter;

public final class PlayUrlSelectListener implements ItemClickListener {
    public final CupDetailActivity activity;
    public final List urls;
    public final VodPlayUrlAdapter adapter;

    public PlayUrlSelectListener(CupDetailActivity activity, List urls, VodPlayUrlAdapter adapter) {
        this.activity = activity;
        this.urls = urls;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        int i = 0;

        // Loops over the size of urls and indexes adapter.data with the same counter, so
        // adapter.data must hold at least as many items; exactly one index, the clicked position,
        // ends up selected.
        for(int size = this.urls.size(); i < size; ++i) {
            ((VodDetailsBean.VodPlayUrl)this.adapter.data.get(i)).selected = position == i;
            ((VodDetailsBean.VodPlayUrl)this.urls.get(i)).selected = position == i;
        }

        this.adapter.notifyDataSetChanged();
        PopupWindow popupWindow = this.activity.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // A position outside urls throws here, after the flags were already cleared and the popup
        // closed.
        String url = ((VodDetailsBean.VodPlayUrl)this.urls.get(position)).getKey();
        this.activity.viewModel.loadVodPlay(this.activity.vodId, url);
    }
}
