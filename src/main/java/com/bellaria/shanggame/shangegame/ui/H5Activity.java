/*
 * Shows a web page given through start(url, token). initView turns on JavaScript and DOM storage,
 * copies each page title into tvTitle, appends the token as a query parameter when there is one,
 * and loads the address. Back steps through the WebView history before closing the screen, and
 * onDestroy destroys the WebView before the activity finishes.
 */
package com.bellaria.shanggame.shangegame.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
 * Web page (articles, news, banners) in a WebView. The user's token, when there is one, is sent
 * with the page address.
 */
public class H5Activity extends BaseActivity {

    private WebView webView;
    private TextView tvTitle;

    public static void start(Activity activity, String url, String token) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("token", token);
        activity.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_h5;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // This screen has no presenter, so BaseActivity receives null.
        return null;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.h5_web);
        tvTitle = (TextView) findViewById(R.id.h5_title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        String token = getIntent().getStringExtra("token");
        // With an empty or missing url the page stays blank, while the title handling set up above
        // is already in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!TextUtils.isEmpty(token)) {
            // appendQueryParameter encodes the token and keeps the existing parameters, so
            // page?x=1 with the token ab gives page?x=1&token=ab.
            url = Uri.parse(url).buildUpon().appendQueryParameter("token", token).build().toString();
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that comes before initView has run.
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
