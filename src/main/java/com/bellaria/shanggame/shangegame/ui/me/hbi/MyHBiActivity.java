/*
 * Hosts the H coin screen: a balance header above a two-tab pager holding the earning list and the
 * history. start passes the balance in under the h_bi extra, and initView shows it and builds the
 * tabs. The activity registers with EventBus, so an UpdateHBiEvent from the sign flow replaces the
 * header text on the main thread. onDestroy unregisters it.
 */
package com.bellaria.shanggame.shangegame.ui.me.hbi;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.event.UpdateHBiEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHBiActivity extends BaseActivity {

    @BindView(R.id.my_h_bi) TextView tvHBi;
    @BindView(R.id.tabLayout) SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;

    /**
     * Filled in initView before the pager adapter and the tab layout read it; both get the same
     * array.
     */
    String[] tabTitles = new String[2];

    public static void start(Activity activity, String hBi) {
        Intent intent = new Intent();
        intent.setClass(activity, MyHBiActivity.class);
        intent.putExtra("h_bi", hBi);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        tvHBi.setText(getIntent().getStringExtra("h_bi"));
        tabTitles[0] = "获取H币";
        tabTitles[1] = "H币明细";
        viewPager.setAdapter(new HBiFragmentAdapter(getSupportFragmentManager(), tabTitles));
        tabLayout.setViewPager(viewPager, tabTitles);
        // Registration happens only here, which is why onDestroy checks isRegistered before
        // unregistering.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UpdateHBiEvent event) {
        tvHBi.setText(event.h_bi);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_my_h_bi;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // This activity has no presenter; each page creates its own.
        return null;
    }

    @OnClick(R.id.h_bi_back)
    protected void onBack(View view) {
        finish();
    }
}
