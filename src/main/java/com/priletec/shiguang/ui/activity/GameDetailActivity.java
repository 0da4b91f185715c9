/*
 * Full-screen game page that takes its address from the launching intent's "gameUrl" extra,
 * configures the WebView and loads that address.
 */
package com.priletec.shiguang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import app.ui.listener.LoadingWebViewClient;

public class GameDetailActivity extends BaseActivity {

    public String gameUrl;
    public WebView webView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_game_common;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        Intent intent = getIntent();
        // The intent or its extras may be absent, and then gameUrl keeps its default null.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            gameUrl = bundle.getString("gameUrl", null);
        }

        webView = findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();

        // Scripts and DOM storage are on for page scripts and local storage; wide viewport plus
        // overview mode fits wide pages to the screen, and pinch zoom works while the on-screen
        // zoom buttons stay hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Page-load callbacks go to LoadingWebViewClient with index 0; a plain WebChromeClient
        // gives the page default browser-chrome handling.
        webView.setWebViewClient(new LoadingWebViewClient(0));
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(gameUrl);
    }
}
