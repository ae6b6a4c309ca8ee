/*
 * Binds InformationSearchActivity's input field, empty-result label and result list, and sends
 * clicks on the cancel and search controls to onCancel and onSearch through debounced listeners.
 * The two click views are held in fields so unbind can detach their listeners; a second call to
 * unbind throws.
 */
package com.bellaria.shanggame.shangegame.ui.information;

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

public class InformationSearchActivity_ViewBinding implements Unbinder {
  private InformationSearchActivity target;

  private View view2131296383;

  private View view2131297151;

  @UiThread
  public InformationSearchActivity_ViewBinding(final InformationSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here, with the quoted text naming the affected field
    // or method.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_information_search, "field 'etSearch'", EditText.class);
    target.noSearch = Utils.findRequiredViewAsType(source, R.id.no_search, "field 'noSearch'", TextView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_information_list, "field 'searchList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationSearchActivity target = this.target;
    // Target is read and cleared before the fields, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.noSearch = null;
    target.searchList = null;

    // Listeners are removed before their views are dropped, so those views no longer call into the
    // activity.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
  }
}
