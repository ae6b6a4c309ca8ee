/*
 * Finds the refresh layout and the list under the fragment's root view and assigns them to
 * MyGameFragmnet's fields, throwing if either is missing or has another type. unbind nulls both
 * fields and the target, so it must be called exactly once, after the view is no longer used.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class MyGameFragmnet_ViewBinding implements Unbinder {
  private MyGameFragmnet target;

  @UiThread
  public MyGameFragmnet_ViewBinding(MyGameFragmnet target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameFragmnet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
  }
}
