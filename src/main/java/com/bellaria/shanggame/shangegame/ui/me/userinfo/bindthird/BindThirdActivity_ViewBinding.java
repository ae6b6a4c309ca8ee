/*
 * Connects BindThirdActivity's seven view fields and its back button to views found in the given
 * layout, and clears them again in unbind.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindthird;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class BindThirdActivity_ViewBinding implements Unbinder {
  private BindThirdActivity target;

  private View viewBack;

  @UiThread
  public BindThirdActivity_ViewBinding(final BindThirdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field in the quoted text if the id is
    // absent or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.statueQQ = Utils.findRequiredViewAsType(source, R.id.statue_bind_qq, "field 'statueQQ'", TextView.class);
    target.tvBindQQ = Utils.findRequiredViewAsType(source, R.id.bind_qq, "field 'tvBindQQ'", TextView.class);
    target.statueWX = Utils.findRequiredViewAsType(source, R.id.statue_bind_wx, "field 'statueWX'", TextView.class);
    target.tvBindWX = Utils.findRequiredViewAsType(source, R.id.bind_wx, "field 'tvBindWX'", TextView.class);
    target.statueBindWB = Utils.findRequiredViewAsType(source, R.id.statue_bind_wb, "field 'statueBindWB'", TextView.class);
    target.tvBindWB = Utils.findRequiredViewAsType(source, R.id.bind_wb, "field 'tvBindWB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    // Kept so that unbind can remove the click listener.
    viewBack = view;
    // The debouncing listener ignores a tap that follows another too closely, so one double tap
    // does not run onBack twice.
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
    BindThirdActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.statueQQ = null;
    target.tvBindQQ = null;
    target.statueWX = null;
    target.tvBindWX = null;
    target.statueBindWB = null;
    target.tvBindWB = null;

    // Clearing the listener drops its hold on the activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
