/*
 * Connects ForRebateDetailActivity to its layout. The constructor looks up each annotated view by
 * id in the source view and assigns it to the matching target field. It also wires the go_rule
 * view to call target.onRule. unbind reverses this by clearing every field and the click listener,
 * and it may run only once per binding.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class ForRebateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ForRebateDetailActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View goRuleView;

  @UiThread
  public ForRebateDetailActivity_ViewBinding(final ForRebateDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails, naming the field in the message, if the id is missing from the
    // source or has the wrong view type.
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", EditText.class);
    target.edtService = Utils.findRequiredViewAsType(source, R.id.edtService, "field 'edtService'", EditText.class);
    target.edRole = Utils.findRequiredViewAsType(source, R.id.edtRole, "field 'edRole'", EditText.class);
    target.dateRoot = Utils.findRequiredViewAsType(source, R.id.dateRoot, "field 'dateRoot'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rlTip, "field 'rlTip'", RelativeLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.edtRoleId = Utils.findRequiredViewAsType(source, R.id.edtRoleId, "field 'edtRoleId'", EditText.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etRemark'", EditText.class);
    target.rlRefuse = Utils.findRequiredViewAsType(source, R.id.rlRefuse, "field 'rlRefuse'", RelativeLayout.class);
    target.tvReSumit = Utils.findRequiredViewAsType(source, R.id.tvReSubmit, "field 'tvReSumit'", TextView.class);
    target.rlPass = Utils.findRequiredViewAsType(source, R.id.rlPass, "field 'rlPass'", RelativeLayout.class);
    target.tvShenHe = Utils.findRequiredViewAsType(source, R.id.tvShenHe, "field 'tvShenHe'", TextView.class);
    // go_rule has no field on the activity; it is found only so that its click can be forwarded.
    view = Utils.findRequiredView(source, R.id.go_rule, "method 'onRule'");
    goRuleView = view;
    // Uses the debouncing base class, so quick repeat taps do not start repeated rule requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRule(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForRebateDetailActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released after the activity is gone; using any of them
    // after unbind yields null.
    target.edtMoney = null;
    target.edtService = null;
    target.edRole = null;
    target.dateRoot = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.rlTip = null;
    target.tvSubmit = null;
    target.tvAccount = null;
    target.tvGameName = null;
    target.edtRoleId = null;
    target.tvRefuse = null;
    target.etRemark = null;
    target.rlRefuse = null;
    target.tvReSumit = null;
    target.rlPass = null;
    target.tvShenHe = null;

    // The listener is removed before the reference is dropped, so the view no longer holds on to
    // the activity.
    goRuleView.setOnClickListener(null);
    goRuleView = null;
  }
}
