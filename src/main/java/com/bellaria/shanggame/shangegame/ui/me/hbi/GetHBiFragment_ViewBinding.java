/*
 * Connects GetHBiFragment's twenty view fields to the views under a given root, and clears them
 * again on teardown. The constructor looks up each id in source and casts the view to the field's
 * type. unbind nulls every field so the fragment holds no views afterwards. The target reference
 * acts as the flag: bindings can be cleared once, and a second unbind throws.
 */
package com.bellaria.shanggame.shangegame.ui.me.hbi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class GetHBiFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, so null means the bindings are already
   * cleared.
   */
  private GetHBiFragment target;

  @UiThread
  public GetHBiFragment_ViewBinding(GetHBiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has another type. A layout change that drops or retypes any of these ids
    // therefore fails here, at binding time, rather than later as a null.
    target.tvFatie = Utils.findRequiredViewAsType(source, R.id.fatie_name, "field 'tvFatie'", TextView.class);
    target.tvFatieTer = Utils.findRequiredViewAsType(source, R.id.fatie_per_time, "field 'tvFatieTer'", TextView.class);
    target.tvFatieDes = Utils.findRequiredViewAsType(source, R.id.fatie_des, "field 'tvFatieDes'", TextView.class);
    // The go rows bind as ConstraintLayout, and the fragment only sets click listeners on them.
    target.goFatie = Utils.findRequiredViewAsType(source, R.id.go_fatie, "field 'goFatie'", ConstraintLayout.class);
    target.tvHuitie = Utils.findRequiredViewAsType(source, R.id.huitie_name, "field 'tvHuitie'", TextView.class);
    target.tvHuitiePer = Utils.findRequiredViewAsType(source, R.id.huitie_per_time, "field 'tvHuitiePer'", TextView.class);
    target.tvHuitieDes = Utils.findRequiredViewAsType(source, R.id.huitie_des, "field 'tvHuitieDes'", TextView.class);
    target.goHuitie = Utils.findRequiredViewAsType(source, R.id.go_huitie, "field 'goHuitie'", ConstraintLayout.class);
    target.tvJiaJing = Utils.findRequiredViewAsType(source, R.id.jiajing_name, "field 'tvJiaJing'", TextView.class);
    target.tvJiaJingPer = Utils.findRequiredViewAsType(source, R.id.jiajing_per_time, "field 'tvJiaJingPer'", TextView.class);
    target.tvJiaJingDes = Utils.findRequiredViewAsType(source, R.id.jiajing_des, "field 'tvJiaJingDes'", TextView.class);
    target.goJiaJing = Utils.findRequiredViewAsType(source, R.id.go_jiajing, "field 'goJiaJing'", ConstraintLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'tvSign'", TextView.class);
    target.tvSignPer = Utils.findRequiredViewAsType(source, R.id.sign_per_time, "field 'tvSignPer'", TextView.class);
    target.tvSignDes = Utils.findRequiredViewAsType(source, R.id.sign_des, "field 'tvSignDes'", TextView.class);
    target.goSign = Utils.findRequiredViewAsType(source, R.id.go_sign, "field 'goSign'", ConstraintLayout.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.zan_name, "field 'tvZan'", TextView.class);
    target.tvZanPer = Utils.findRequiredViewAsType(source, R.id.zan_per_time, "field 'tvZanPer'", TextView.class);
    target.tvZanDes = Utils.findRequiredViewAsType(source, R.id.zan_des, "field 'tvZanDes'", TextView.class);
    target.goZan = Utils.findRequiredViewAsType(source, R.id.go_zan, "field 'goZan'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetHBiFragment target = this.target;
    // This guard makes unbind single-use. this.target is cleared before the fields, so a second
    // call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so any new bound field has to be added in
    // both places.
    target.tvFatie = null;
    target.tvFatieTer = null;
    target.tvFatieDes = null;
    target.goFatie = null;
    target.tvHuitie = null;
    target.tvHuitiePer = null;
    target.tvHuitieDes = null;
    target.goHuitie = null;
    target.tvJiaJing = null;
    target.tvJiaJingPer = null;
    target.tvJiaJingDes = null;
    target.goJiaJing = null;
    target.tvSign = null;
    target.tvSignPer = null;
    target.tvSignDes = null;
    target.goSign = null;
    target.tvZan = null;
    target.tvZanPer = null;
    target.tvZanDes = null;
    target.goZan = null;
  }
}
