/*
 * Looks up the activity's list, title, no-data tip, shop notice and refresh views by id in the
 * given root view and assigns them to its fields. unbind nulls all five fields and drops the
 * target reference. After that, the null checks in showLoading and hideLoading skip the spinner. A
 * second unbind call throws IllegalStateException.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class IntegerShopActivity_ViewBinding implements Unbinder {
  private IntegerShopActivity target;

  @UiThread
  public IntegerShopActivity_ViewBinding(IntegerShopActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class, so the layout
    // must contain all five ids.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tips_no_data, "field 'tvNoData'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_shop, "field 'tvTips'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegerShopActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here and does
    // nothing else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;
    target.tvNoData = null;
    target.tvTips = null;
    target.srl = null;
  }
}
