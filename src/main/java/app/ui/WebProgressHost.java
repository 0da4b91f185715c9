/*
 * Hosts the game page in a WebView. initView configures the view and its clients, loadData loads
 * the page, and onDestroyView destroys the WebView when the fragment's view goes away.
 */
package app.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cc.vod.film.R;

import app.base.BaseFragment;
import app.ui.listener.LoadingWebViewClient;
import app.ui.listener.WebChromeHandler;
import app.util.ToastUtils;
import callback.LoadCallback;

/**
 * The game tab: the game page named by init ({@link LoadCallback#gameUrl}) in a web view, with a
 * progress bar while it loads.
 */
public final class WebProgressHost extends BaseFragment {
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_web;
    }

    @Override
    public void initView() {
        progressBar = rootView.findViewById(R.id.web_progress_bar);
        webView = rootView.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are on for the page. Wide viewport with overview mode fits a
        // wide page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Both clients are set in initView, before loadData starts a load, so the first page
        // already goes through them.
        webView.setWebViewClient(new LoadingWebViewClient(1));
        webView.setWebChromeClient(new WebChromeHandler(this, 1));
    }

    /** The page loads the first time the tab is shown. */
    @Override
    public void loadData() {
        // gameUrl passes through ToastUtils.fullUrl before it is loaded.
        webView.loadUrl(ToastUtils.fullUrl(LoadCallback.gameUrl));
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The WebView is destroyed before the base class tears the view down. The null check
            // covers a view for which initView never ran.
            webView.destroy();
        }
        super.onDestroyView();
    }
}
