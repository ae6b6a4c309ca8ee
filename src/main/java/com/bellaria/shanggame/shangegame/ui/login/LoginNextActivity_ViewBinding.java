/*
 * Assigns LoginNextActivity's annotated view fields by id from an inflated layout and clears them
 * on unbind. Each lookup is required, so a missing id or wrong view type fails at bind time. No
 * click handlers are bound here, because the activity sets its own listeners in initView.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.PasswordEditText;

public class LoginNextActivity_ViewBinding implements Unbinder {
  private LoginNextActivity target;

  @UiThread
  public LoginNextActivity_ViewBinding(LoginNextActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tvSubTitle'", TextView.class);
    target.tvPhoneReg = Utils.findRequiredViewAsType(source, R.id.tvPhoneReg, "field 'tvPhoneReg'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.edtpsw = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edtpsw'", PasswordEditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.lltirdLogin = Utils.findRequiredViewAsType(source, R.id.lltirdLogin, "field 'lltirdLogin'", LinearLayout.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNextActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; listeners set in initView stay on the views.
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvPhoneReg = null;
    target.btnNext = null;
    target.edtpsw = null;
    target.ivBack = null;
    target.lltirdLogin = null;
    target.tvPhoneLogin = null;
  }
}
