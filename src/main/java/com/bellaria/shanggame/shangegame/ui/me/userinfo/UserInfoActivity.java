package com.bellaria.shanggame.shangegame.ui.me.userinfo;

import android.app.Activity;
import android.content.Intent;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;

/**
 * Edit profile (opened from the personal page). Only its entry is here yet; the profile form
 * (UserInfoPresenter: load and update) comes with its job.
 */
public class UserInfoActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_user_info;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
    }
}
