/*
 * Opens a page for a poster tapped in a section's horizontal grid. The item comes from the grid
 * adapter's own data list rather than from the adapter argument. The section adapter's context
 * starts the activity. The detail page and the search page both get the same bundle with "id" and
 * "title".
 */
package app.vod.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.NetflixBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.priletec.shiguang.ui.activity.CupSearchActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

import java.util.List;

public final class NetflixItemClickListener implements ItemClickListener {
    public final NetflixSectionAdapter sectionAdapter;
    public final NetflixVodAdapter vodAdapter;

    public NetflixItemClickListener(NetflixSectionAdapter sectionAdapter, NetflixVodAdapter vodAdapter) {
        this.sectionAdapter = sectionAdapter;
        this.vodAdapter = vodAdapter;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        com.bumptech.glide.d_2.e(view);
        List data = this.vodAdapter.data;
        // A null list or a position at or past its end does nothing, so a click arriving after the
        // list shrank is dropped.
        if (data != null && position < data.size()) {
            NetflixBean.VodList vod = (NetflixBean.VodList) data.get(position);
            if (vod == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("id", vod.getVodId());
            bundle.putString("title", vod.getVodName());
            String vodId = vod.getVodId();
            // Items without an id open the search page instead of the detail page
            if (vodId != null && !vod.getVodId().isEmpty()) {
                Intent intent = new Intent(sectionAdapter.context, CupDetailActivity.class);
                intent.putExtras(bundle);
                sectionAdapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent(sectionAdapter.context, CupSearchActivity.class);
                intent.putExtras(bundle);
                sectionAdapter.context.startActivity(intent);
            }
        }
    }
}
