/*
 * Binds three views of a BaseTabActivity by id into its public fields, then clears them on unbind.
 * Each lookup is required and typed, so a missing id or wrong view type makes the constructor
 * throw rather than leave a null field.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class BaseTabActivity_ViewBinding implements Unbinder {
  private BaseTabActivity target;

  @UiThread
  public BaseTabActivity_ViewBinding(BaseTabActivity target) {
    // Searches the window's decor view, which covers the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
    this.target = target;

    target.rightRootForDown = Utils.findRequiredViewAsType(source, R.id.rightRootForDown, "field 'rightRootForDown'", RelativeLayout.class);
    target.tvPiont = Utils.findRequiredViewAsType(source, R.id.tvPiont, "field 'tvPiont'", TextView.class);
    target.tvSubTitleRight = Utils.findRequiredViewAsType(source, R.id.tvSubTitleRight, "field 'tvSubTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTabActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightRootForDown = null;
    target.tvPiont = null;
    target.tvSubTitleRight = null;
  }
}
