/*
 * Shows the about page without a presenter. initView sets the title, finds three text views and
 * calls getAboutUs directly with the default parameters. The request runs on the shared schedulers
 * and is bound to this activity's lifecycle. On code 200 the app name, version name and
 * introduction fill the views. Another code shows the reply's message, and any error shows the
 * no-network state.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.AboutUsBean;

/**
 * 关于我们: the app's name, version and introduction from Base/about_us.
 */
public class ABoutUsActivity extends BaseActivity<BaseContract.BasePresenter> {

    private TextView tvAppName;
    private TextView tvVersion;
    private TextView tvIntroduce;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ABoutUsActivity.class));
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_about_us;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // There is no presenter; the only request is made from initView itself.
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("关于我们");
        tvAppName = findViewById(R.id.tvAppName);
        tvVersion = findViewById(R.id.tvVersion);
        tvIntroduce = findViewById(R.id.tvIntroduce);
        RetrofitManager.create(ApiService.class)
                .getAboutUs(NetDefaultParam.getDefaultParam())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        // The data is used without a null check, so a 200 reply must carry it.
                        AboutUsBean bean = result.getData();
                        tvAppName.setText(bean.getApp_name());
                        tvVersion.setText(bean.getVersion_name());
                        tvIntroduce.setText(bean.getApp_introduce());
                    } else {
                        showFailed(result.getMsg());
                    }
                }, throwable -> showNoNet());
    }
}
