/*
 * Hosts a web game page inside an AgentWeb view and lets the page call back into the app through a
 * JavaScript object named "android". start packs the game url and game id into the intent, and
 * initView reads them, adds the user token to the url and loads it. The page can then ask for a
 * JSON block of user, game, promotion and device data, hand over tokens and remote info to be
 * stored, open outside links or a WeChat pay screen, and close the activity. Navigation to any
 * host other than the game's own is handed to the system instead of loading in place.
 */
package com.bellaria.shanggame.shangegame.ui.h5game;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.Info;
import com.bellaria.shanggame.shangegame.utils.PromoteConfig;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

/**
 * H5游戏全版
 */
public class H5GameWebActivity extends BaseActivity implements H5GameView{

    @BindView(R.id.fl_user_contract)
    FrameLayout mFlUserContract;
    /**
     * Game address from the intent; after initView it also carries the token parameter, and its
     * host decides which links stay in the view.
     */
    private String url;
    /**
     * Game id from the intent, sent back to the page as game_id by getInfo.
     */
    private String gid;
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        // Only the game's own host opens here, where the "android" bridge is; other pages open outside.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(url).getHost())) {
                return false;
            }
            // A foreign link goes to the system viewer, and returning true stops the WebView from
            // also loading it.
            toPay(s);
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
        }
    };

    private AgentWeb agentWeb;

    @Override
    public void initView() {
        // Clears the web disk cache before loading, so the game page is fetched fresh each time
        // the activity opens.
        AgentWebConfig.clearDiskCache(this);
        url = getIntent().getStringExtra("url");
        gid = getIntent().getStringExtra("gid");
        url=url+"&token="+ UserUtils.getToken();
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(mFlUserContract, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator();
        builder.setWebChromeClient(webChromeClient);
        builder = builder.setWebViewClient(webViewClient)
                .addJavascriptInterface("android", this);//注入JS对象
        builder.setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK);
        agentWeb = builder.createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getJsInterfaceHolder().addJavaObject("android", this);
    }

    /**
     * 打开支付链接
     */
    @JavascriptInterface
    public void toPay(String type) {
        // Hands any url string to whichever app handles ACTION_VIEW, such as a browser or pay app;
        // if none does, the exception is only logged and the page stays as it is.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(type);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void toWxPay(String type) {
        // Opens the separate pay screen with the page-supplied string, leaving this activity
        // underneath.
        H5GameWebPayActivity.start(this, type);
    }

    /**
     * Closes the game screen when the page calls it; thisfinish does the same.
     */
    @JavascriptInterface
    public void exit() {
        finish();
    }

    /**
     * 接收H5传入的远程信息
     */
    private String remoteInfo;

    /**
     * Only the fourth argument is kept; a, b and c are ignored, and each call overwrites the
     * previous value.
     */
    @JavascriptInterface
    public void getH5RemoteInfo(String a, String b, String c, String remoteInfo) {
        this.remoteInfo = remoteInfo;
    }

    /**
     * 接收平台token
     */
    private String platformToken;

    /**
     * Keeps only b, overwriting any earlier value.
     */
    @JavascriptInterface
    public void getPlatformToken(String a, String b) {
        this.platformToken = b;
    }

    /**
     * 获取操作的token
     */
    private String operateToken;

    /**
     * Keeps only c, overwriting any earlier value.
     */
    @JavascriptInterface
    public void getOperateToken(String a, String b, String c) {
        this.operateToken = c;
    }

    /**
     * 获取基本信息
     */
    @JavascriptInterface
    public String getInfo() {
        // Builds the JSON string the page reads as a direct return value; sdk_version is fixed at
        // "1" and the promote fields come from the shared PromoteConfig instance.
        Gson gson = new Gson();
        Info info = new Info();
        info.user_id = UserUtils.getUserId();
        info.game_id = gid;
        info.sdk_version = "1";
        info.promote_account = PromoteConfig.getInstance().promoteAccount;
        info.promote_id = PromoteConfig.getInstance().promoteId;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The device id is read only when the phone-state permission is granted; otherwise pkey
        // goes out as an empty string.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            info.pkey = "";
        } else {
            info.pkey = telephonyManager.getDeviceId();
        }
        return gson.toJson(info);
    }


    @JavascriptInterface
    public void thisfinish() {
        finish();
    }

    /**
     * Entry point for other screens; the "url" and "gid" extras set here are the ones initView
     * reads.
     */
    public static void start(Context context, String url, String gid) {
        Intent intent = new Intent(context, H5GameWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("gid", gid);
        context.startActivity(intent);
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // Supplies this screen's presenter to the base activity.
        return new H5GameWebPresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_h5_web_game;
    }

}
