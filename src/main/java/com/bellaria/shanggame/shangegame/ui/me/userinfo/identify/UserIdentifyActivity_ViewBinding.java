/*
 * Connects UserIdentifyActivity to its inflated layout. The constructor finds each required view
 * by ID in source, checks its type and stores it in the activity's fields. It also routes clicks
 * on the commit and back views to onCommit and onBack through DebouncingOnClickListener. unbind
 * undoes this by clearing those fields and both click listeners, and works only once.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.identify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class UserIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * target doubles as the bound flag: it is non-null from construction until unbind.
   */
  private UserIdentifyActivity target;

  private View commitView;

  private View backView;

  @UiThread
  public UserIdentifyActivity_ViewBinding(final UserIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field in its description string, so a missing or wrongly typed view
    // fails with a message that identifies it.
    target.hasILL = Utils.findRequiredViewAsType(source, R.id.has_identify, "field 'hasILL'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.has_register_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.has_register_num, "field 'tvNum'", TextView.class);
    target.noILL = Utils.findRequiredViewAsType(source, R.id.no_identify, "field 'noILL'", ConstraintLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.input_real_name, "field 'etName'", EditText.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.input_real_id, "field 'etID'", EditText.class);
    // The commit view is both a field and a click target. It is found once, cast for the field,
    // and kept in commitView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.commit_identify, "field 'tvCommit' and method 'onCommit'");
    target.tvCommit = Utils.castView(view, R.id.commit_identify, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit(p0);
      }
    });
    // The back view is not stored in any activity field. backView is the only reference kept, and
    // only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.user_identify_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIdentifyActivity target = this.target;
    // A second call throws here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hasILL = null;
    target.tvName = null;
    target.tvNum = null;
    target.noILL = null;
    target.etName = null;
    target.etID = null;
    target.tvCommit = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
