// Stand-in for AgentWeb (com.just.agentweb), written from this app's calls: a WebView put into the
// given parent, with a thin progress bar on top, the given clients and JavaScript objects:
// AgentWeb.with(activity).setAgentWebParent(..).useDefaultIndicator()...createAgentWeb().ready().go(url).
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK
    }

    private final WebView webView;
    private final ProgressBar indicator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private CommonBuilder builder;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.activity;
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar indicator = null;
        if (builder.useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        }
        builder.parent.addView(frame, builder.layoutParams);

        this.builder = builder;
        this.indicator = indicator;
        jsInterfaceHolder = new JsInterfaceHolder(webView);
    }

    /** Settings, security check, clients and the builder's JavaScript objects, once before the first page. */
    void ready() {
        if (builder == null) return;
        setUpSettings(webView.getSettings());
        if (builder.securityType == SecurityType.DEFAULT_CHECK) {
            // bridges that old WebViews add by themselves and that pages could misuse
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        final WebChromeClient chromeClient = builder.webChromeClient;
        // This stub passes only progress and title on to the builder's WebChromeClient, so that
        // client's other overrides, such as JavaScript dialogs and file choosers, are never
        // called; the library passes its callbacks on to the given client.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                if (chromeClient != null) chromeClient.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chromeClient != null) chromeClient.onReceivedTitle(view, title);
            }
        });
        for (Map.Entry<String, Object> entry : builder.javaObjects.entrySet()) {
            jsInterfaceHolder.addJavaObject(entry.getKey(), entry.getValue());
        }
        builder = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static void setUpSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    WebView getWebView() {
        return webView;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.useIndicator = true;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private final Map<String, Object> javaObjects = new LinkedHashMap<>();

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object object) {
            javaObjects.put(name, object);
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
