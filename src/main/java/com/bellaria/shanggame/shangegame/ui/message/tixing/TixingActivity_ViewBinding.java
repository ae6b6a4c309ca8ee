/*
 * Binds TixingActivity's title, mark-all-read text, refresh layout and list fields to views in the
 * given root and sends back-button clicks to onBack; unbind clears them. Each id must exist with
 * the stated type, or findRequiredViewAsType throws.
 */
package com.bellaria.shanggame.shangegame.ui.message.tixing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class TixingActivity_ViewBinding implements Unbinder {
  private TixingActivity target;

  private View backView;

  @UiThread
  public TixingActivity_ViewBinding(final TixingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAllRead = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvAllRead'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // finishes the activity once.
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
    TixingActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAllRead = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Only the back listener is removed here; the mark-all-read listener set in initView is left
    // as it is.
    backView.setOnClickListener(null);
    backView = null;
  }
}
