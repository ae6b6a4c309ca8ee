package com.bellaria.shanggame.shangegame.ui.home;

import android.support.v4.view.ViewPager;

final class MainFragment$4 extends ViewPager.SimpleOnPageChangeListener {
     final MainFragment mainFragment;

     MainFragment$4(MainFragment mainFragment) {
           this.mainFragment = mainFragment;
      }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
