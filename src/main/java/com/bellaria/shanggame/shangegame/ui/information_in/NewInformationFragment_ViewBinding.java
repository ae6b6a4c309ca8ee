/*
 * Binds NewInformationFragment's flipView field to the view with id flipview under the given root,
 * in the Unbinder pattern of ButterKnife. The constructor fails through findRequiredViewAsType
 * when that view is missing or of another type. unbind clears the field and the stored target, so
 * a second call throws IllegalStateException.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.flipview.FlipViewController;

public class NewInformationFragment_ViewBinding implements Unbinder {
  private NewInformationFragment target;

  @UiThread
  public NewInformationFragment_ViewBinding(NewInformationFragment target, View source) {
    this.target = target;

    target.flipView = Utils.findRequiredViewAsType(source, R.id.flipview, "field 'flipView'", FlipViewController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipView = null;
  }
}
