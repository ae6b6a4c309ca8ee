package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.Intent;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;

/**
 * Opened from the Me invite icon and the share page. Only its entry is in the code so far: a plain
 * screen.
 */
public class MyInviteActivity extends BaseActivity {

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

    @Override
    public void initView() {
    }
}
