/*
 * Binds the MeFragment's view fields to views found by resource id under a root view, and clears
 * them again on unbind. The constructor looks up each required view, casts it to the declared
 * widget type and stores it in the target's field. unbind then drops every one of those references
 * along with the target itself. The two calls are meant to happen once each and in that order:
 * after the first unbind the target reference is null, so a second unbind throws.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.SpringScrollView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means the bindings have already been
   * released.
   */
  private MeFragment target;

  /**
   * Runs on the main thread. Each lookup searches the source view tree and throws if the id is
   * absent or the view has another type, so every field below is non-null once construction
   * finishes.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.myGrid = Utils.findRequiredViewAsType(source, R.id.myGrid, "field 'myGrid'", GridView.class);
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.ivAva, "field 'ivAva'", ImageView.class);
    target.itemMyGame = Utils.findRequiredViewAsType(source, R.id.itemMyGame, "field 'itemMyGame'", LinearLayout.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msgTitle, "field 'msgTitle'", RelativeLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llInteger = Utils.findRequiredViewAsType(source, R.id.llInteger, "field 'llInteger'", LinearLayout.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.llRecharge, "field 'llRecharge'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.redV = Utils.findRequiredView(source, R.id.redV, "field 'redV'");
    target.tvMyInteger = Utils.findRequiredViewAsType(source, R.id.tvMyInteger, "field 'tvMyInteger'", TextView.class);
    target.tvMyGameCount = Utils.findRequiredViewAsType(source, R.id.tvMyGameCount, "field 'tvMyGameCount'", TextView.class);
    target.tvBelance = Utils.findRequiredViewAsType(source, R.id.tvBelance, "field 'tvBelance'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ic_2, "field 'ivCode'", ImageView.class);
    target.ivPiont = Utils.findRequiredViewAsType(source, R.id.ivPiont, "field 'ivPiont'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", SpringScrollView.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a repeated call hits the null check and
   * throws. Nulling each view field stops the fragment from holding views of a discarded layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGrid = null;
    target.ivAva = null;
    target.itemMyGame = null;
    target.msgTitle = null;
    target.tvSign = null;
    target.tvName = null;
    target.llInteger = null;
    target.tvHome = null;
    target.llRecharge = null;
    target.redV = null;
    target.tvMyInteger = null;
    target.tvMyGameCount = null;
    target.tvBelance = null;
    target.ivBanner = null;
    target.ivCode = null;
    target.ivPiont = null;
    target.scrollview = null;
  }
}
