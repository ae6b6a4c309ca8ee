/*
 * Binds HBiDetailFragment's swipe layout and recycler view from the given root and nulls them on
 * unbind, which may run only once.
 */
package com.bellaria.shanggame.shangegame.ui.me.hbi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class HBiDetailFragment_ViewBinding implements Unbinder {
  private HBiDetailFragment target;

  @UiThread
  public HBiDetailFragment_ViewBinding(HBiDetailFragment target, View source) {
    this.target = target;

    // Both ids must exist in source with these types, or findRequiredViewAsType throws an
    // exception naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.h_detail_swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.h_detail_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBiDetailFragment target = this.target;
    // A null target means unbind has already run. Clearing this.target first makes any later call
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
