/*
 * Pages a list of fragments, one fragment per page, with page titles taken from a parallel array;
 * a null list gives zero pages and a null item.
 */
package com.bellaria.shanggame.shangegame.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<RxFragment> fragments; // 每个Fragment对应一个Page
    private String[] titles; // 每个标签

    @Override
    public Fragment getItem(int position) {
        if (fragments == null)
            return null;
        return fragments.get(position); // 获得每个Fragment
    }

    @Override
    public int getCount() {
        if (fragments == null)
            return 0;
        return fragments.size(); // 返回Page的个数
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed directly with no null or bounds check, so it needs at least as many
        // entries as there are fragments.
        return titles[position]; // 返回标签名称
    }

    protected FragmentAdapter() {
        super(null);
    }

}
