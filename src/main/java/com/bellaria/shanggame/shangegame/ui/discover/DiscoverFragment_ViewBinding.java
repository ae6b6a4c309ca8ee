/*
 * Fills the three view fields of a DiscoverFragment from its inflated layout and clears them again
 * on unbind, using ButterKnife's required-view lookups.
 */
package com.bellaria.shanggame.shangegame.ui.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type; the quoted text names the field in that error.
    target.circlrTitle = Utils.findRequiredViewAsType(source, R.id.game_circle, "field 'circlrTitle'", TextView.class);
    target.catalogTitle = Utils.findRequiredViewAsType(source, R.id.game_catalog, "field 'catalogTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_discover, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind throws, because the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circlrTitle = null;
    target.catalogTitle = null;
    target.viewPager = null;
  }
}
