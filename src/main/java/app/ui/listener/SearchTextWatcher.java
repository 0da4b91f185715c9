/*
 * Shows the search screen's clear icon only while the input holds non-blank text, recomputed in
 * afterTextChanged after every edit; the other two callbacks are empty.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.priletec.shiguang.ui.activity.CupSearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final CupSearchActivity activity;

    public SearchTextWatcher(CupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        CupSearchActivity activity = this.activity;
        if (editable == null) {
            activity.clearIcon.setVisibility(View.GONE);
            return;
        }
        // The text is trimmed, so input made only of spaces, e.g. "  ", still hides the icon, just
        // like a null Editable.
        String keyword = editable.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            activity.clearIcon.setVisibility(View.GONE);
        } else {
            activity.clearIcon.setVisibility(View.VISIBLE);
        }
    }
}
