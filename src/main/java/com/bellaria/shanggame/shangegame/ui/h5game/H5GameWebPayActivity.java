/*
 * Screen that opens a payment page in a WebView from a URL passed in the launching Intent.
 * initView reads the URL, configures caching and JavaScript, and installs a client. The client
 * hands one payment URL scheme to an external app and closes the screen. The page is then loaded
 * in one of two ways depending on the Android release string. start() is the entry point that
 * packs the URL into the Intent.
 */
package com.bellaria.shanggame.shangegame.ui.h5game;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;

import java.util.HashMap;
import java.util.Map;

public class H5GameWebPayActivity extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webPay);
        // The URL comes from the "url" extra that start() writes; if the extra is absent this is
        // null.
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);//设定支持viewport
        webSettings.setAppCacheEnabled(true);
        // Cached content is used whenever present, even if stale, and the network is only hit on a
        // cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs with this exact payment-scheme prefix are intercepted; everything else
                // falls through to the default handling below.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        // The screen closes right after handing off, so returning from the
                        // external app does not land back on this page.
                        finish();
                    } catch (Exception e) {
                        // Reached when no installed app can handle the scheme and startActivity
                        // throws; the user sees a short toast and the screen still closes.
                        ToastUtils.showShort("请安装微信后重试");
                        finish();
                    }
                    // Returning true in both the success and failure paths stops the WebView from
                    // trying to load the scheme URL itself.
                    return true;

                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // The page-start, page-finish and error callbacks only delegate to the default
            // WebViewClient behaviour.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(23)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        // On release strings exactly "4.4.3" or "4.4.4" the page is reached through an inline
        // script redirect under the portal base URL. Every other release uses loadUrl with a
        // Referer header set to that same portal.
        if (Build.VERSION.RELEASE.equals("4.4.3") || Build.VERSION.RELEASE.equals("4.4.4")) {
            // escape the url so it cannot break out of the script string
            String safeUrl = String.valueOf(url).replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\x3c");
            String html = "<script>" +
                    "window.location.href=\"" + safeUrl +
                    "\";</script>";
            // With a null history URL the redirect page is loaded as data, and the script then
            // navigates to the escaped target.
            webView.loadDataWithBaseURL("http://sdk.portal.example/", html, "text/html", "utf-8", null);
        } else {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "http://sdk.portal.example/");
            webView.loadUrl(url, extraHeaders);
        }
    }
    /**
     * The parameter named type carries the page URL; it is stored under the "url" key that
     * initView reads back.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, H5GameWebPayActivity.class);
        intent.putExtra("url", type);
        context.startActivity(intent);
    }
    @Override
    public BaseContract.BasePresenter initPresenter() {
        // Reuses the shared H5 web presenter, which this screen never calls directly.
        return new H5GameWebPresenter();
    }
    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_h5_web_game_pay;
    }
}
