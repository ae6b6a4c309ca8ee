// Stand-in for AgentWeb (com.just.agentweb), written from this app's calls: adds Java objects to the
// page's JavaScript under a name.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public class JsInterfaceHolder {

    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    @SuppressLint("JavascriptInterface")
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        // The library first checks the object for @JavascriptInterface methods; this stub adds any
        // object.
        webView.addJavascriptInterface(object, name);
        return this;
    }
}
