/*
 * Shows a web page in a WebView. init reads the URL from the extra_url intent extra, turns on
 * JavaScript, DOM storage and pinch zoom, attaches the page and chrome handlers, and loads the
 * page, or shows a toast and closes when the URL is missing. The back key walks the page history
 * before leaving, and onDestroy tears the WebView down.
 */
package com.priletec.shiguang.ui.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.ui.listener.WebChromeHandler;
import app.ui.listener.WebPageClient;
import app.util.ToastUtils;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;

public class CommonWebActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public final void init() {
        webView = this.findViewById(R.id.web_view);
        progressBar = this.findViewById(R.id.web_progress_bar);

        String url = getIntent().getStringExtra("extra_url");
        // A null URL and an empty string are both treated as invalid, so an empty URL is never
        // passed to loadUrl.
        if (url != null && !url.isEmpty()) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);//支持缩放
            webView.getSettings().setBuiltInZoomControls(true); // 启用内置缩放功能
            webView.getSettings().setDisplayZoomControls(false); // 是否显示缩放控件

            webView.setWebViewClient(new WebPageClient(CommonWebActivity.this));
            webView.setWebChromeClient(new WebChromeHandler(CommonWebActivity.this, 0));
            webView.loadUrl(url);
        } else {
            ToastUtils.show("URL 无效");
            finish();
        }
    }


    @Override
    public final void onDestroy() {
        if (webView != null) {
            // Replaces the current page with an empty document, then clears history and destroys
            // the WebView. All of this runs before super.onDestroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the WebView has history, back goes to the previous page. Only on the first
            // page does the default back handling run.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;// 返回 true 表示拦截返回操作，不执行默认的返回行为
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
