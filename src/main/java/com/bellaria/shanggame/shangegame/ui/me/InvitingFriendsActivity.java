package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;

/**
 * 我的邀请 (Me grid item 2). Only its entry is in the code so far: a titled screen.
 */
public class InvitingFriendsActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InvitingFriendsActivity.class));
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_inviting_friends;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("我的邀请");
    }
}
