/*
 * Supplies the two pages of the H coin screen: position 0 is GetHBiFragment and position 1 is
 * HBiDetailFragment. Each page is created on its first request and reused after that. The page
 * titles come from the array passed in.
 */
package com.bellaria.shanggame.shangegame.ui.me.hbi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class HBiFragmentAdapter extends FragmentPagerAdapter {


    private String[] titles;
    private GetHBiFragment getHBiFragment;
    private HBiDetailFragment detailFragment;
    public HBiFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount returns 2, so only positions 0 and 1 reach this method; any other position
        // would return null.
        Fragment fragment = null;
        if (position == 0) {
            if (getHBiFragment == null) {
                getHBiFragment = new GetHBiFragment();
            }
            fragment = getHBiFragment;
        } else if (position == 1) {
            if (detailFragment == null) {
                detailFragment = new HBiDetailFragment();
            }
            fragment = detailFragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least two entries, because position indexes it directly.
        return titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
