package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.TopicDetailBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

public final class ModuleVodClickListener implements ItemClickListener {
    public final CupModuleDetailActivity activity;

    @Override
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View view, int i) {
        TopicDetailBean.VodList vodList = (TopicDetailBean.VodList) baseItemAdapter.getItem(i);
        // A click on a position whose item is null opens nothing.
        if (vodList != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", vodList.getVodId());
            this.activity.openPage(CupDetailActivity.class, bundle);
        }
    }

    public ModuleVodClickListener(CupModuleDetailActivity cupModuleDetailActivity) {
        this.activity = cupModuleDetailActivity;
    }
}
