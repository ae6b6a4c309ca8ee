package com.bellaria.shanggame.shangegame.ui.me.myappointment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;

/**
 * 我的预约 (Me grid item 5). Only the entry is here yet; the reminder list (NewServicePresenter2)
 * comes with its job.
 */
public class OpenServiceTipActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OpenServiceTipActivity.class));
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_open_service_tip;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("我的预约");
    }
}
