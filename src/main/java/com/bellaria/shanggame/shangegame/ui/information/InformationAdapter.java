/*
 * Supplies three pager pages, each an InformationMainFragment built with a type string. Each page
 * is created on first request and cached in a field, so later requests for the same position
 * return the same instance.
 */
package com.bellaria.shanggame.shangegame.ui.information;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bellaria.shanggame.shangegame.ui.information_in.InformationMainFragment;

public class InformationAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private InformationMainFragment fragmentType1;
    private InformationMainFragment fragmentType2;
    private  InformationMainFragment fragmentType3;

    protected InformationAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions map to types in reverse order: 0 gives type "3", 1 gives "2" and 2 gives "1".
        if (position == 0) {
            if (fragmentType3 == null)
                fragmentType3 = InformationMainFragment.newInstance("3");
            return fragmentType3;
        } else if (position == 1) {
            if (fragmentType2 == null)
                fragmentType2 = InformationMainFragment.newInstance("2");
            return fragmentType2;
        } else if (position==2){
            if (fragmentType1 == null)
                fragmentType1 = InformationMainFragment.newInstance("1");
            return fragmentType1;
        }else return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null)
            return super.getPageTitle(position);
        return titles[position];
    }

    @Override
    public int getCount() {


        // Fixed at three, so getItem is asked only for positions 0 to 2, and each of those has a
        // branch.
        return 3;
    }
}
