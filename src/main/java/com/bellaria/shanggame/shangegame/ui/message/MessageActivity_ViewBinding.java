/*
 * Binds MessageActivity's ten TextView fields and four click handlers to views found in the given
 * source, and undoes this in unbind. The constructor looks up each view by id with
 * Utils.findRequiredViewAsType or findRequiredView, which fail with the quoted field or method
 * name when a view is absent. Each click is wrapped in a DebouncingOnClickListener that forwards
 * to the activity method. The clickable views are kept in fields so unbind can detach their
 * listeners. unbind may run once; a second call throws.
 */
package com.bellaria.shanggame.shangegame.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as cleared.
   */
  private MessageActivity target;

  /**
   * Holds the ivBack view so its listener can be removed in unbind.
   */
  private View view2131296813;

  /**
   * Holds the gonggao row view for listener removal in unbind.
   */
  private View view2131296642;

  /**
   * Holds the tongzhi row view for listener removal in unbind.
   */
  private View view2131297375;

  /**
   * Holds the tixing row view for listener removal in unbind.
   */
  private View view2131297368;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    // One local is reused for the four clickable lookups, and each result is also copied into its
    // own field.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvGonggao = Utils.findRequiredViewAsType(source, R.id.gonggao_content, "field 'tvGonggao'", TextView.class);
    target.timeGonggao = Utils.findRequiredViewAsType(source, R.id.gonggao_time, "field 'timeGonggao'", TextView.class);
    target.newGonggao = Utils.findRequiredViewAsType(source, R.id.gonggao_new, "field 'newGonggao'", TextView.class);
    target.tvTongzhi = Utils.findRequiredViewAsType(source, R.id.tongzhi_content, "field 'tvTongzhi'", TextView.class);
    target.timeTongzhi = Utils.findRequiredViewAsType(source, R.id.tongzhi_time, "field 'timeTongzhi'", TextView.class);
    target.newTongzhi = Utils.findRequiredViewAsType(source, R.id.tongzhi_new, "field 'newTongzhi'", TextView.class);
    target.tvTixing = Utils.findRequiredViewAsType(source, R.id.tixing_content, "field 'tvTixing'", TextView.class);
    target.timeTixing = Utils.findRequiredViewAsType(source, R.id.tixing_time, "field 'timeTixing'", TextView.class);
    target.newTixing = Utils.findRequiredViewAsType(source, R.id.tixing_new, "field 'newTixing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view2131296813 = view;
    // The debouncing listener drops repeated clicks that come too close together before forwarding
    // to onBack; the other three rows work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gonggao, "method 'onGonggao'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGonggao(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongzhi, "method 'onTongzhi'");
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTongzhi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixing, "method 'onTixing'");
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTixing(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no views after unbind.
    target.tvTitle = null;
    target.tvGonggao = null;
    target.timeGonggao = null;
    target.newGonggao = null;
    target.tvTongzhi = null;
    target.timeTongzhi = null;
    target.newTongzhi = null;
    target.tvTixing = null;
    target.timeTixing = null;
    target.newTixing = null;

    // Listeners are removed before the view references are dropped, so the views can no longer
    // call into the activity.
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
  }
}
