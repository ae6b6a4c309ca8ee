/*
 * Butter Knife view binding for DetailFragment2. The constructor finds the required RecyclerView
 * R.id.rv and stores it in the fragment's recyclerView field. unbind sets it back to null, so the
 * fragment does not keep the view after its layout is torn down.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class DetailFragment2_ViewBinding implements Unbinder {
  private DetailFragment2 target;

  @UiThread
  public DetailFragment2_ViewBinding(DetailFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment2 target = this.target;
    // The target is cleared on the first unbind, so calling it again throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
