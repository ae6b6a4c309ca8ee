package com.bellaria.shanggame.shangegame.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;

import com.bellaria.shanggame.shangegame.event.HomeRefreshEvent;

import org.greenrobot.eventbus.EventBus;

final class MainFragment$2 implements SwipeRefreshLayout.OnRefreshListener {

     final MainFragment mainFragment;

     MainFragment$2(MainFragment mainFragment) {
           this.mainFragment = mainFragment;
      }

      @Override
      public final void onRefresh() {
          ((HomePresenter) this.mainFragment.mPresenter).loadHeader();
          // The page index plus one turns into the catalog game_key, so only the visible catalog
          // reloads; false marks the event as a request rather than a finish.
          EventBus.getDefault().post(new HomeRefreshEvent(this.mainFragment.vpContainer.getCurrentItem() + 1, false));
      }
    
}
