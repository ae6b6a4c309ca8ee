/*
 * Binds MyHBiActivity's balance text, tab layout and pager, and sends clicks on the back view to
 * onBack. unbind nulls the fields and removes the click listener, and it may run only once.
 */
package com.bellaria.shanggame.shangegame.ui.me.hbi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.shanggame.shangegame.R;

public class MyHBiActivity_ViewBinding implements Unbinder {
  private MyHBiActivity target;

  /**
   * Kept so that unbind can detach the listener set here, since the back view has no field on the
   * activity.
   */
  private View backView;

  @UiThread
  public MyHBiActivity_ViewBinding(final MyHBiActivity target, View source) {
    this.target = target;

    View view;
    target.tvHBi = Utils.findRequiredViewAsType(source, R.id.my_h_bi, "field 'tvHBi'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.h_bi_back, "method 'onBack'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so a double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHBiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHBi = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listener reaches the activity through target, so it is removed before backView is
    // dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
