/*
 * Binds InformationSearchFragment's empty-result label and result list from the inflated root, and
 * clears both on unbind. Both views are required, and a second unbind throws
 * IllegalStateException.
 */
package com.bellaria.shanggame.shangegame.ui.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class InformationSearchFragment_ViewBinding implements Unbinder {
  private InformationSearchFragment target;

  @UiThread
  public InformationSearchFragment_ViewBinding(InformationSearchFragment target, View source) {
    this.target = target;

    target.noSearch = Utils.findRequiredViewAsType(source, R.id.no_search, "field 'noSearch'", TextView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_information_list, "field 'searchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationSearchFragment target = this.target;
    // Clearing target first is what makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after unbinding.
    target.noSearch = null;
    target.searchList = null;
  }
}
