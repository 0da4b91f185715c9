/*
 * Collects the ids of every checked short video in the favorites adapter into one comma-separated
 * string. It then shows a loading message and asks the host fragment's view model to remove those
 * ids.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.ShortVodListBean;

import helper.AccountManager;
import app.vod.list.FavShortVodAdapter;

import java.util.List;

/**
 * 删除选中列表
 */
public final class DeleteSelectedListener implements View.OnClickListener {

    public final CollectVodFragment host;

    public DeleteSelectedListener(CollectVodFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FavShortVodAdapter adapter = host.adapter;
        if (adapter == null) {
            return;
        }
        List mData = adapter.items;
        String favIds = "";
        // Walking backwards puts the ids in reverse list order: items A, B, C with A and C checked
        // give "C,A".
        for (int i = mData.size() - 1; i >= 0; --i) {
            final ShortVodListBean.ShortVod shortVod = (ShortVodListBean.ShortVod) mData.get(i);
            if (shortVod != null) {
                if (shortVod.is_checked) {
                    String shortId = shortVod.getShortId();
                    if (TextUtils.isEmpty(favIds)) {
                        favIds = shortId;
                    } else {
                        favIds = favIds + "," + shortId;
                    }
                }
            }
        }
        // When nothing is checked, favIds stays empty and removeFavorite is still called with it.
        AccountManager.getInstance().showLoadingMessage(host.mContext, "删除中...");
        host.viewModel.removeFavorite(favIds);
    }
}
