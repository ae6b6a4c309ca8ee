/*
 * Binds NewGameSearchFragment's list from the inflated view by id, failing if it is missing or not
 * a RecyclerView. unbind clears the field and is allowed only once.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class NewGameSearchFragment_ViewBinding implements Unbinder {
  private NewGameSearchFragment target;

  @UiThread
  public NewGameSearchFragment_ViewBinding(NewGameSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGameSearchFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
