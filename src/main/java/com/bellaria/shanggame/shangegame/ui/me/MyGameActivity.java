/*
 * Hosts the user's game lists in two swipeable tabs, one for played games and one for collected
 * games. initView creates a MyGameFragmnet for each tab with a type key, gives them to a pager
 * adapter, and links the pager to the sliding tab strip using tabTitles.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGameActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Entry i must match tabTitles[i]; the adapter reads both lists by the same position.
     */
    List<Fragment> fragments;
    String[] tabTitles = {"曾玩过", "已收藏"};
    TabPagerAdapter pagerAdapter;

    /**
     * Signed-in users get this screen; everyone else is sent to login.
     */
    public static void start(Activity context) {
        if (UserUtils.isLogin()) {

            Intent intent = new Intent(context, MyGameActivity.class);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_my_game;
    }

    /**
     * This screen has no presenter; the loading is done by the presenter of each tab fragment.
     */
    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的游戏");
        fragments = new ArrayList<>();
        fragments.add(MyGameFragmnet.newInstance("played"));
        fragments.add(MyGameFragmnet.newInstance("collect"));
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager vp = (ViewPager) findViewById(R.id.vp_content);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        tabLayout.setViewPager(vp, tabTitles);
    }

    /**
     * Returns the prebuilt fragments by position and uses tabTitles as page titles. getCount
     * follows fragments.size(), so adding a tab means adding to both fragments and tabTitles.
     */
    final class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
