/*
 * Binds OpenServiceFragment's recyclerView and srl fields to the rv and srl views of a given
 * layout, and clears them again on unbind.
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

public class OpenServiceFragment_ViewBinding implements Unbinder {
  private OpenServiceFragment target;

  @UiThread
  public OpenServiceFragment_ViewBinding(OpenServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either view is missing or has another type, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenServiceFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl = null;
  }
}
