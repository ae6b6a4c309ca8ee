/*
 * Connects ModifyPwActivity to its inflated layout. The constructor finds the code, new-password
 * and repeat-password inputs and the code and commit views by ID in source, checks their types,
 * and stores them in the activity. It routes debounced clicks on the commit and back views to
 * onCommit and onBack. The code button's click is not wired here. unbind clears the fields and
 * both listeners, and only one call is allowed.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class ModifyPwActivity_ViewBinding implements Unbinder {
  private ModifyPwActivity target;

  private View commitView;

  private View backView;

  @UiThread
  public ModifyPwActivity_ViewBinding(final ModifyPwActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'tvGetCode'", TextView.class);
    target.etNewPW = Utils.findRequiredViewAsType(source, R.id.input_new_pw, "field 'etNewPW'", EditText.class);
    target.etReNewPw = Utils.findRequiredViewAsType(source, R.id.input_re_pw, "field 'etReNewPw'", EditText.class);
    // The commit view is found once and serves as both the tvCommit field and the onCommit click
    // target. commitView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.commit_modify_pw, "field 'tvCommit' and method 'onCommit'");
    target.tvCommit = Utils.castView(view, R.id.commit_modify_pw, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit(p0);
      }
    });
    // The back view has no activity field. backView holds it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.user_modify_pw_back, "method 'onBack'");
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
    ModifyPwActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    // Clearing tvGetCode is what the countdown's null checks guard against when a tick arrives
    // after unbinding.
    target.tvGetCode = null;
    target.etNewPW = null;
    target.etReNewPw = null;
    target.tvCommit = null;

    // Listeners are detached before the references are dropped, so neither view keeps a callback
    // into the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
