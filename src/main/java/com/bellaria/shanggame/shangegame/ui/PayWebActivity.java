/*
 * Loads a payment page in a WebView with JavaScript on, by a plain GET of the "url" extra or, when
 * a "postData" extra is present, by POSTing that data to the same url. Each navigation the page
 * starts passes through the WebViewClient, which hands WeChat pay links to the system as an
 * ACTION_VIEW intent and then closes this screen, whether or not an app took the intent.
 */
package com.bellaria.shanggame.shangegame.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;

/**
 * 网页支付: the pay page of a recharge order, opened by its url (start) or posted to (startPost).
 */
public class PayWebActivity extends BaseActivity {

    private WebView webView;

    /**
     * Sets only "url", so initView finds postData null and loads the page with GET.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, PayWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * postData becomes the POST body; initView turns it into bytes with String.getBytes(), which
     * uses the platform default charset.
     */
    public static void startPost(Activity activity, String url, String postData) {
        Intent intent = new Intent(activity, PayWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("postData", postData);
        activity.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_pay_web;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.web);
        String url = getIntent().getStringExtra("url");
        String postData = getIntent().getStringExtra("postData");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 微信H5支付由微信客户端完成
                if (url.startsWith("weixin://wap/pay?")) {
                    // startActivity throws ActivityNotFoundException when no app handles the
                    // weixin scheme; the general catch turns that into the install hint instead of
                    // a crash.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtils.showShort("请安装微信后重试");
                    }
                    // Finishing in both branches leaves the pay page once the WeChat link is
                    // reached, and returning true keeps the WebView from trying to load the scheme
                    // itself.
                    finish();
                    return true;
                }
                // Every other url gets the default behaviour, which returns false so the WebView
                // loads it in place.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // A null postData means the screen was opened through start; any non-null value, even
        // empty, makes it a POST.
        if (postData == null) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, postData.getBytes());
        }
    }
}
