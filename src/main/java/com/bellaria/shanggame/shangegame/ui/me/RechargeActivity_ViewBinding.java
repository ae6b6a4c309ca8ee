/*
 * ButterKnife binder that fills RechargeActivity's @BindView fields and clears them again. The
 * constructor looks up each id inside the given root view, casts it and assigns it, so it needs
 * the layout already inflated. findRequiredViewAsType throws when an id is absent or has the wrong
 * type, and the quoted field name goes into that error. unbind sets every bound field and its own
 * target to null. A second unbind throws, because target is already null.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

/**
 * target holds the activity between binding and unbind; null means the bindings are cleared.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity rechargeActivity, View view) {
    this.target = rechargeActivity;
    // Field names in the quoted strings only serve the error message; the ids and classes must
    // match the field declarations in RechargeActivity.
    rechargeActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    rechargeActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    rechargeActivity.edtSale = Utils.findRequiredViewAsType(view, R.id.edtSale, "field 'edtSale'", EditText.class);
    rechargeActivity.wxRl = Utils.findRequiredViewAsType(view, R.id.wxRl, "field 'wxRl'", RelativeLayout.class);
    rechargeActivity.zfbRl = Utils.findRequiredViewAsType(view, R.id.zfbRl, "field 'zfbRl'", RelativeLayout.class);
    rechargeActivity.ivZfbSelector = Utils.findRequiredViewAsType(view, R.id.ivZfbSelector, "field 'ivZfbSelector'", ImageView.class);
    rechargeActivity.ivWxSelector = Utils.findRequiredViewAsType(view, R.id.ivWxSelector, "field 'ivWxSelector'", ImageView.class);
    rechargeActivity.tvSubmit = Utils.findRequiredViewAsType(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    rechargeActivity.tvSale = Utils.findRequiredViewAsType(view, R.id.tvSale, "field 'tvSale'", TextView.class);
    rechargeActivity.tipsSl = Utils.findRequiredViewAsType(view, R.id.tips_sl, "field 'tipsSl'", ScrollView.class);
    rechargeActivity.tvTips = Utils.findRequiredViewAsType(view, R.id.tips_recharge, "field 'tvTips'", TextView.class);
    // nullView is declared as a plain View, so it is found without a type cast.
    rechargeActivity.nullView = Utils.findRequiredView(view, R.id.null_view, "field 'nullView'");
  }

  @Override
  @CallSuper public void unbind() {
    RechargeActivity rechargeActivity = this.target;
    // A null target shows that unbind already ran once.
    if (rechargeActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind call fail fast.
    this.target = null;
    rechargeActivity.rv = null;
    rechargeActivity.tvTitle = null;
    rechargeActivity.edtSale = null;
    rechargeActivity.wxRl = null;
    rechargeActivity.zfbRl = null;
    rechargeActivity.ivZfbSelector = null;
    rechargeActivity.ivWxSelector = null;
    rechargeActivity.tvSubmit = null;
    rechargeActivity.tvSale = null;
    rechargeActivity.tipsSl = null;
    rechargeActivity.tvTips = null;
    rechargeActivity.nullView = null;
  }
}
