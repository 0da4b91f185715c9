package app.ui.listener;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.WebProgressHost;

import com.priletec.shiguang.ui.activity.CommonWebActivity;

public final class WebChromeHandler extends WebChromeClient {
    public final int type;
    public final Object host;

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        switch (this.type) {
            case 0:
                {
                    super.onProgressChanged(webView, i);
                    CommonWebActivity activity = (CommonWebActivity) this.host;
                    activity.progressBar.setProgress(i);
                    // Type 0 treats anything at or above 100 as done. Since 0 is View.VISIBLE, the
                    // bar is re-shown only when it is not already visible.
                    if (i >= 100) {
                        activity.progressBar.setVisibility(View.GONE);
                    } else if (activity.progressBar.getVisibility() != 0) {
                        activity.progressBar.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            default:
                {
                    WebProgressHost progressHost = (WebProgressHost) this.host;
                    View progressBar = progressHost.progressBar;
                    // A host without a progress bar gets no UI update, but the super call still
                    // runs.
                    if (progressBar != null) {
                        if (i == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            // 8 is View.GONE. At exactly 100 the bar is hidden and its progress
                            // value is not updated.
                            if (progressBar.getVisibility() == 8) {
                                progressHost.progressBar.setVisibility(View.VISIBLE);
                            }
                            progressHost.progressBar.setProgress(i);
                        }
                    }
                    super.onProgressChanged(webView, i);
                    return;
                }
        }
    }

    public WebChromeHandler(Object obj, int i) {
        this.type = i;
        this.host = obj;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.type) {
            // Returning true marks the message as handled, while other types keep the default
            // handling.
            case 1:
                return true;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        switch (this.type) {
            case 0:
                super.onReceivedTitle(webView, str);
                // A null or empty title leaves the current activity title unchanged.
                if (str != null && !str.isEmpty()) {
                    ((CommonWebActivity) this.host).setTitle(str);
                }
                return;
            default:
                super.onReceivedTitle(webView, str);
                return;
        }
    }
}
