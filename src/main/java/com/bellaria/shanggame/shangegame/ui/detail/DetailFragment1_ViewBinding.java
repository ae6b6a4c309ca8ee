/*
 * Butter Knife view binding for DetailFragment1. The constructor finds the required RecyclerView
 * rootRv in the inflated view and assigns it to the fragment. unbind clears that field, so the
 * fragment stops holding the view after its layout goes away.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class DetailFragment1_ViewBinding implements Unbinder {
  private DetailFragment1 target;

  @UiThread
  public DetailFragment1_ViewBinding(DetailFragment1 target, View source) {
    this.target = target;

    target.rootRv = Utils.findRequiredViewAsType(source, R.id.rootRv, "field 'rootRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment1 target = this.target;
    // The target is nulled on the first unbind, so a second call fails here and each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRv = null;
  }
}
