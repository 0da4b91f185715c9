/*
 * Adapts style-3 module videos to cards with the same binding as style 2, using the square
 * placeholder and the square cover callback.
 */
package app.vod.list;

import com.priletec.shiguang.bean.TopicIndexListBean;

import java.util.ArrayList;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

/** Video cards of home module style 3 (a three-row horizontal grid); bound as in {@link VodStyle2Adapter}. */
public final class VodStyle3Adapter extends BaseItemAdapter<TopicIndexListBean.Index.Vod, BaseViewHolder> {
    public VodStyle3Adapter(ArrayList list, int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, TopicIndexListBean.Index.Vod item) {
        // false selects the square placeholder and TopicVodPicSquareCallback.
        VodStyle2Adapter.bindVodCard(holder, item, false);
    }
}
