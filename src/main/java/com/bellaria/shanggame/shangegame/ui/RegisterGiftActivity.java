/*
 * Shows the reward of a new registration, read from the RegisterLotteryBean passed under
 * "lottery", as its content text and a "+points" label. The screen adds itself to MyApp's activity
 * list in onCreate and takes itself out in onDestroy, and its button calls MyApp's
 * finishAllActivities rather than only finishing this one.
 */
package com.bellaria.shanggame.shangegame.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.RegisterLotteryBean;

/**
 * 注册奖励: 显示新用户得到的奖励, 确定后关闭登录流程的页面
 */
public class RegisterGiftActivity extends BaseActivity {

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_register_gift;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with removeActivity in onDestroy, so the entry lives exactly as long as this
        // screen.
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        // start is the only shown way to supply the extra; without it lottery is null and the next
        // two lines throw a NullPointerException.
        RegisterLotteryBean lottery = (RegisterLotteryBean) getIntent().getSerializableExtra("lottery");
        ((TextView) findViewById(R.id.tvContent)).setText(lottery.getContent());
        ((TextView) findViewById(R.id.tvPoint)).setText("+" + lottery.getPoint());
        // The single action of the screen: there is no separate close path besides the system back
        // key.
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().finishAllActivities();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes addActivity from onCreate, after the base class has run its own teardown.
        MyApp.getInstance().removeActivity(this);
    }

    /**
     * Stores the reward under "lottery", the key initView reads back with getSerializableExtra.
     */
    public static void start(Activity activity, RegisterLotteryBean lottery) {
        Intent intent = new Intent(activity, RegisterGiftActivity.class);
        intent.putExtra("lottery", lottery);
        activity.startActivity(intent);
    }
}
