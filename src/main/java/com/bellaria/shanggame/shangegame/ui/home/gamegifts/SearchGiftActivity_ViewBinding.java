/*
 * Binds SearchGiftActivity's views and click handlers to a root view and undoes the binding in
 * unbind. The constructor finds the search field, the count label and the result list by id and
 * stores them in the activity's fields. It then attaches debounced click listeners that call
 * onBack, onCancel and onSearch, and keeps each clicked view so its listener can be removed later.
 * unbind clears the target first, so a second call throws IllegalStateException; it then nulls the
 * view fields and detaches each listener.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class SearchGiftActivity_ViewBinding implements Unbinder {
  private SearchGiftActivity target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View viewDialogBack;

  private View viewSearchCancel;

  private View viewSearch;

  @UiThread
  public SearchGiftActivity_ViewBinding(final SearchGiftActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view has another type; the description string
    // names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.gift_search, "field 'etSearch'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.search_num, "field 'tvNum'", TextView.class);
    target.resultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'resultList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_back, "method 'onBack'");
    viewDialogBack = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_search_cancel, "method 'onCancel'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGiftActivity target = this.target;
    // Guards against a second unbind, because the target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvNum = null;
    target.resultList = null;

    // Removing the listeners drops the references from the views back to the activity.
    viewDialogBack.setOnClickListener(null);
    viewDialogBack = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
