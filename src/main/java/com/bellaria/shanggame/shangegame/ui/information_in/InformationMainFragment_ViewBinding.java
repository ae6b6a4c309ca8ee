/*
 * Binds InformationMainFragment's rv and srl fields to the views with those ids under the given
 * root, in the Unbinder pattern of ButterKnife. The constructor fails through
 * findRequiredViewAsType when a view is missing or has another type. unbind clears both fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class InformationMainFragment_ViewBinding implements Unbinder {
  private InformationMainFragment target;

  @UiThread
  public InformationMainFragment_ViewBinding(InformationMainFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
