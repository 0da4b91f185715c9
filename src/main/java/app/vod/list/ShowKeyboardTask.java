/*
 * Opens the soft keyboard for the controller's comment field, then reveals the search layout if
 * the controller has one.
 */
package app.vod.list;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.priletec.shiguang.base.BaseActivity;

public final class ShowKeyboardTask implements Runnable {
    public final VideoPlayController owner;

    public ShowKeyboardTask(VideoPlayController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VideoPlayController controller = this.owner;
        InputMethodManager inputMethodManager =
                (InputMethodManager) ((BaseActivity) controller.activity).getSystemService("input_method");
        // SHOW_IMPLICIT asks the input method for a keyboard that the user did not explicitly
        // request.
        inputMethodManager.showSoftInput(controller.commentEdit, InputMethodManager.SHOW_IMPLICIT);

        View layoutSearch = controller.searchLayout;
        if (layoutSearch != null) {
            layoutSearch.setVisibility(View.VISIBLE);
        }

    }
}
