package com.bellaria.shanggame.shangegame.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class DetailFragment3_ViewBinding implements Unbinder {
  private DetailFragment3 target;

  @UiThread
  public DetailFragment3_ViewBinding(DetailFragment3 target, View source) {
    this.target = target;

    // The RecyclerView R.id.rv is required and is stored in the fragment's rv field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target on the first call makes a repeated unbind throw, so the field is cleared only
    // once.
    DetailFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
