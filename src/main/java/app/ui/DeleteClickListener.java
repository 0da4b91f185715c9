/*
 * Handles the delete button of FavoriteStudioFragment. It joins the live ids of every checked row
 * into one comma-separated string, shows a loading message and passes the string to the view
 * model's removeFavorite. Rows leave the list only later, when DeleteSelectionObserver receives a
 * success code.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import helper.AccountManager;

import com.priletec.shiguang.bean.StudioVodListBean;

import java.util.List;

/**
 * 删除"我的工作室"界面VOD
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final FavoriteStudioFragment fragment;

    public DeleteClickListener(FavoriteStudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.adapter == null) return;
        List dataList = this.fragment.adapter.data;
        StringBuilder selectedIds = new StringBuilder();
        // The loop runs from the last row down, so ids come out in reverse list order: checked
        // rows with ids 10 and 30, in that order, give "30,10".
        for (int i = dataList.size() - 1; i >= 0; i--) {
            StudioVodListBean.StudioVod item = (StudioVodListBean.StudioVod) dataList.get(i);
            if (item != null && item.is_checked) {
                com.bumptech.glide.c_2.q(item.getLiveId(), false);
                if (TextUtils.isEmpty(selectedIds)) {
                    selectedIds.append(item.getLiveId());
                } else {
                    selectedIds.append(",").append(item.getLiveId());
                }
            }
        }
        // The loading message and the request go out even when no row is checked, and in that case
        // the id string is empty.
        AccountManager.getInstance().showLoadingMessage(this.fragment.context, "删除中...");
        String deleteIds = selectedIds.toString();
        this.fragment.viewModel.removeFavorite(deleteIds);
    }
}
