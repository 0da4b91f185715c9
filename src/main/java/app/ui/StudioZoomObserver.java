/*
 * Takes a studio list response from the view model and calls j_2.p(). For a non-null response it
 * stores the list on the fragment and redraws the grid through showZoom; a null response leaves
 * the screen unchanged.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.StudioVodListBean;

import androidx.media3.exoplayer.audio.j_2;

/** 工作室 —— 数据请求回调 */
public final class StudioZoomObserver implements Observer {

    public final StudioVodFragment owner;

    public StudioZoomObserver(StudioVodFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        StudioVodListBean liveResponse = (StudioVodListBean) o;
        j_2.p();
        if (liveResponse != null) {
            // The list is stored on the fragment before showZoom runs, so the field and the grid
            // show the same group.
            owner.studioZoom = liveResponse.getList();
            owner.showZoom(owner.studioZoom);
        }
    }
}
