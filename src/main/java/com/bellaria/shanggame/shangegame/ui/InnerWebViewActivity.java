package com.bellaria.shanggame.shangegame.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Web page that a "webview" banner opens inside the app: the H5Activity screen without a token;
 * links stay in the same WebView.
 */
public class InnerWebViewActivity extends H5Activity {

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, InnerWebViewActivity.class);
        // There is no token extra, so H5Activity loads the url unchanged.
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
