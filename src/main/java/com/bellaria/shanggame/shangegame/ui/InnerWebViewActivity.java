package com.bellaria.shanggame.shangegame.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;

/**
 * Web page that a "webview" banner opens inside the app; links stay in the same WebView.
 */
public class InnerWebViewActivity extends BaseActivity {

    private WebView webView;
    private TextView tvTitle;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, InnerWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_h5;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.h5_web);
        tvTitle = (TextView) findViewById(R.id.h5_title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
