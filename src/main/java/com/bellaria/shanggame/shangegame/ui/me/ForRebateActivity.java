/*
 * Hosts two ForRebateFragment pages behind a sliding tab bar for logged-in users: one built with
 * "rebate" and one with "history". initView creates the fragment list and gives the ViewPager a
 * TabPagerAdapter over it. It then links the tab layout to the pager using tabTitles. The adapter
 * reads fragments and tabTitles by the same index, so both must stay the same length and in the
 * same order.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利申请 (Me grid item 0): two tabs of ForRebateFragment, the games to apply for ("rebate") and
 * the applications made so far ("history").
 */
public class ForRebateActivity extends BaseActivity {

    /**
     * Filled in initView; position 0 matches tabTitles[0] and position 1 matches tabTitles[1].
     */
    List<Fragment> fragments;
    String[] tabTitles = {"申请返利", "返利历史"};

    public static void start(Activity activity) {
        if (UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, ForRebateActivity.class));
        } else {
            LoginActivity.start(activity);
        }
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_for_rebate;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("返利申请");
        fragments = new ArrayList<>();
        fragments.add(ForRebateFragment.newInstance("rebate"));
        fragments.add(ForRebateFragment.newInstance("history"));
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager vp = (ViewPager) findViewById(R.id.vp_content);
        vp.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // The adapter is set first so the tab layout finds the pages when it is linked to the
        // pager.
        tabLayout.setViewPager(vp, tabTitles);
    }

    final class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to 1, matching the two entries in fragments.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
