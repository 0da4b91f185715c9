/*
 * Thin entry point that hands a share request to ShareUtils' dialog.
 */
package share;

import com.priletec.shiguang.base.BaseActivity;

import app.callback.MainViewModel;
import studio.ShareChannel;
import studio.ShareUtils;

/**
 * Sharing to a chat app: the dialog that tells the user to open it and paste the copied text.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void share(BaseActivity activity, ShareChannel channel, String text, MainViewModel viewModel) {
        // The view model is passed through so that confirming can log the share task.
        ShareUtils.showShareDialog(activity, channel, text, viewModel);
    }
}
