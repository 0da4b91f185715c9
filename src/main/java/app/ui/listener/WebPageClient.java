package app.ui.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.ToastUtils;

import com.priletec.shiguang.ui.activity.CommonWebActivity;

public final class WebPageClient extends WebViewClient {
    public final CommonWebActivity activity;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning false lets the WebView load the URL itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // The chrome client hides the bar again when progress completes.
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        ToastUtils.show("加载失败: " + str);
        // A failed load leaves no spinning bar behind.
        this.activity.progressBar.setVisibility(View.GONE);
    }

    public WebPageClient(CommonWebActivity commonWebActivity) {
        this.activity = commonWebActivity;
    }
}
