/*
 * Routes clicks on the search screen by the action given at construction. Action 0 opens feedback
 * with type "2", action 1 only initialises ToastUtils with the activity context, 2 acts as back, 3
 * runs a search from the input field and 4 empties the input. Any other action writes an empty
 * string through PrefUtils with the "cup_search_history" name and reloads the history. A search
 * sets searchPage to 1, calls searchVods, then saves the keyword to history.
 */
package app.ui.listener;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.ui.activity.CupFeedbackActivity;
import com.priletec.shiguang.ui.activity.CupSearchActivity;

import app.util.ToastUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final CupSearchActivity activity;

    public SearchClickListener(CupSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CupSearchActivity activity = this.activity;
        switch (action) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                activity.openActivity(CupFeedbackActivity.class, bundle);
                return;
            case 1:
                int searchFlag = CupSearchActivity.DEFAULT_FLAG;
                ToastUtils.init(activity.context);
                return;
            case 2:
                // Back first leaves the results view. If results are showing, they are hidden and
                // history is shown; only when results are gone or the list is null does it finish
                // the activity.
                if (activity.resultList != null && activity.resultList.getVisibility() == View.VISIBLE) {
                    activity.historyLayout.setVisibility(View.VISIBLE);
                    activity.resultList.setVisibility(View.GONE);
                } else {
                    activity.finish();
                }
                return;
            case 3:
                com.bumptech.glide.d_2.e(v);
                Editable editable = activity.inputEdit.getText();
                if (editable == null) {
                    ToastUtils.showToast("输入内容不能为空");
                    return;
                } else {
                    // The input is trimmed, so input made only of spaces is rejected like empty
                    // input.
                    String keyword = editable.toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showToast("输入内容不能为空");
                    } else {
                        activity.searchPage = 1;
                        activity.searchVods(keyword);
                        CupSearchActivity.saveSearchHistory(activity, keyword);
                    }
                }
                return;
            case 4:
                com.bumptech.glide.d_2.e(v);
                activity.inputEdit.setText("");
                return;
            default:
                kotlin.collections.PrefUtils.put("", "cup_search_history");
                int historyFlag = CupSearchActivity.DEFAULT_FLAG;
                activity.loadSearchHistory();
                return;
        }
    }
}
