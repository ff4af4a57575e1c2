package com.privilio.loveingrechingdoor.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseTwoActivity;

/**
 * 网页：打开 url（协议、网页版导航等），标题用 title，没有时用网页自己的标题
 */
public class WebViewActivity extends BaseTwoActivity {
    protected WebView webView;
    private String title;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_webview);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                    mToolbarLayout.setTitle(view.getTitle());
                }
            }
        });
        setWebTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        loadUrl(getIntent().getStringExtra("url"));
    }

    protected void setWebTitle(String title) {
        this.title = title;
        mToolbarLayout.setTitle(TextUtils.isEmpty(title) ? "" : title);
    }

    protected void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页里后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
    }
}
