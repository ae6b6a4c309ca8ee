/*
 * Binds the RecyclerView and no-data TextView fields of CatalogFragment from the inflated layout
 * and clears them again on unbind. Both views are required, so a missing id fails at bind time.
 * The target reference is dropped on unbind, which makes a second call invalid.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;

  @UiThread
  public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
    this.target = target;

    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'homeRecycler'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_no_data, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogFragment target = this.target;
    // The target is nulled before the fields, so any repeated unbind hits this check and throws
    // instead of touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecycler = null;
    target.tvTips = null;
  }
}
