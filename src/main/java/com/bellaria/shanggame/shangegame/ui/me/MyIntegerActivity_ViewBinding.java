/*
 * Connects MyIntegerActivity's rv, rlTitle and ivBack fields to views in the layout and clears
 * them again; the title bar is looked up under the id RlTitle. The constructor finds each view by
 * id in source and fails on a missing or mistyped view, so the layout must contain all three ids.
 * unbind nulls the target before the fields, so a second call throws.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class MyIntegerActivity_ViewBinding implements Unbinder {
  private MyIntegerActivity target;

  @UiThread
  public MyIntegerActivity_ViewBinding(MyIntegerActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.RlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rlTitle = null;
    target.ivBack = null;
  }
}
