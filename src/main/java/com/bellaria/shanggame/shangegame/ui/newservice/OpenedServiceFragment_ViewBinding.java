/*
 * Attaches the list and refresh views of OpenedServiceFragment by ID and detaches them on unbind.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class OpenedServiceFragment_ViewBinding implements Unbinder {
  private OpenedServiceFragment target;

  @UiThread
  public OpenedServiceFragment_ViewBinding(OpenedServiceFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the field-name text is used in
    // the error for a missing view.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenedServiceFragment target = this.target;
    // Unbinding twice is refused: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
