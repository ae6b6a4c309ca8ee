/*
 * Binds and clears the user-contract FrameLayout field on H5GameWebActivity. The constructor looks
 * up the view by id in the given source view and stores it on the target. unbind() then clears the
 * target reference and the field, and can be called only once per binding instance.
 */
package com.bellaria.shanggame.shangegame.ui.h5game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class H5GameWebActivity_ViewBinding implements Unbinder {
  private H5GameWebActivity target;

  @UiThread
  public H5GameWebActivity_ViewBinding(H5GameWebActivity target, View source) {
    this.target = target;

    target.mFlUserContract = Utils.findRequiredViewAsType(source, R.id.fl_user_contract, "field 'mFlUserContract'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5GameWebActivity target = this.target;
    // A second unbind call finds the target already nulled and throws, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlUserContract = null;
  }
}
