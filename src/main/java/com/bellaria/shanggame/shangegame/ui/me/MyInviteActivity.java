/*
 * Shows the user's invite code, fetched once when the view is set up. initView sends the token
 * with the default parameters to ApiService.getMyCode, bound to the screen's lifecycle. On code
 * 200 it writes the code from the answer's data into tvCode. Other codes show the server message,
 * and request errors show the no-network state. start opens the screen without checking for a
 * login.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.bean.MyCodeBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

/**
 * 我的邀请码 (the Me invite icon and the share page): the user's invite code from
 * Share/invitation_qrcode.
 */
public class MyInviteActivity extends BaseActivity<BaseContract.BasePresenter> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyInviteActivity.class));
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_my_invite;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("我的邀请码");
        // Used inside the subscriber below; it is effectively final, so the callback can capture
        // it.
        TextView tvCode = findViewById(R.id.tvCode);
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getMyCode(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BConsumer<BaseResult<MyCodeBean>>(this) {
                    @Override
                    public void accept(BaseResult<MyCodeBean> result) {
                        // The BConsumer base handling runs before the code check.
                        super.accept(result);
                        if (result.getCode() == 200) {
                            // On 200, getData() must return a bean, since its code field is read
                            // without a check.
                            tvCode.setText(result.getData().code);
                        } else {
                            showFailed(result.getMsg());
                        }
                    }
                }, throwable -> showNoNet());
    }
}
