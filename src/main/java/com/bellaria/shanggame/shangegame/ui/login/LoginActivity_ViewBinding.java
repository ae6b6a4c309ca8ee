/*
 * Connects LoginActivity's annotated view fields and click handlers to the views of an inflated
 * layout, and undoes both on unbind. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. It then attaches debounced click listeners that forward to onWx,
 * onQQ and onWeibo. The three clickable views are kept in fields so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.LineEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginWxView;

  private View loginQqView;

  private View loginWeiboView;

  /**
   * Must run on the UI thread, with source already holding every bound id.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tvSubTitle'", TextView.class);
    target.tvPhoneReg = Utils.findRequiredViewAsType(source, R.id.tvPhoneReg, "field 'tvPhoneReg'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edtName'", LineEditText.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.tipsWx = Utils.findRequiredViewAsType(source, R.id.tips_wx_last, "field 'tipsWx'", TextView.class);
    target.tipsQQ = Utils.findRequiredViewAsType(source, R.id.tips_qq_last, "field 'tipsQQ'", TextView.class);
    target.tipsWb = Utils.findRequiredViewAsType(source, R.id.tips_wb_last, "field 'tipsWb'", TextView.class);
    // The description string goes into the error raised when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'onWx'");
    loginWxView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted click before the next
    // frame, so a double tap starts one authorization, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWx(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onQQ'");
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQQ(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo, "method 'onWeibo'");
    loginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeibo(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields are what onRequestFinished's null check detects after unbinding.
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvPhoneReg = null;
    target.btnNext = null;
    target.edtName = null;
    target.tvPhoneLogin = null;
    target.ivBack = null;
    target.root = null;
    target.tipsWx = null;
    target.tipsQQ = null;
    target.tipsWb = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    loginWxView.setOnClickListener(null);
    loginWxView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWeiboView.setOnClickListener(null);
    loginWeiboView = null;
  }
}
