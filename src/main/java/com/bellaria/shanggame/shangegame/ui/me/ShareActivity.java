/*
 * Invitation screen. On start it asks the server for a value and writes it into tvContent. The
 * first button fetches share data and opens a ShareDialog, while the second opens
 * MyInviteActivity. Replies go to small consumer classes that hold this activity, and every
 * request is composed with bindToLife.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.tvSend1) TextView tvSend1;
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.tvSend2) TextView tvSend2;

    /**
     * Starts the screen from any activity without extras.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act,ShareActivity.class);
        act.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_yq1;
    }

    @Override
    public void initView() {
        // This request carries only the default parameters and no token, so it runs for logged-out
        // users too.
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        RetrofitManager.create(ApiService.class)
                .getYQPercent(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(
                        new YqPercentConsumer(this,this),
                        new YqPercentErrorConsumer(this)
                );

        tvSend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share data is requested only with a login, because the call carries the token;
                // anyone else is sent to LoginActivity instead.
                if (UserUtils.isLogin()) {
                    Map<String, String> params = NetDefaultParam.getDefaultParam();
                    params.put("token", UserUtils.getToken());
                    RetrofitManager.create(ApiService.class)
                            .getShareBean(params)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(bindToLife())
                            .subscribe(
                                    new ShareBeanConsumer(ShareActivity.this, ShareActivity.this)
                                    ,new ShareBeanErrorConsumer(ShareActivity.this)
                            );
                } else {
                    LoginActivity.start(ShareActivity.this);
                }
            }
        });

        tvSend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This second button needs no login check here.
                MyInviteActivity.start(ShareActivity.this);
            }
        });
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // The screen makes its requests itself, so it supplies no presenter.
        return null;
    }
}
