/*
 * Connects SpecialDetailActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each view by id and stores it in the activity's fields. It also gives the
 * back button and the five share buttons click listeners that call the matching handler. Views
 * that have listeners are kept here as well, so that unbind can detach them. unbind clears every
 * reference and may run only once.
 */
package com.bellaria.shanggame.shangegame.ui.home.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class SpecialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private SpecialDetailActivity target;

  private View viewBack;

  private View viewShareWx;

  private View viewSharePyq;

  private View viewShareQq;

  private View viewShareZone;

  private View viewShareSina;

  @UiThread
  public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change that breaks a binding shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.special_detail_img, "field 'ivTop'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.special_detail_desc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.special_list, "field 'recyclerView'", RecyclerView.class);
    // The same local variable is reused for each button; the field copy is what unbind uses later.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    viewBack = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again after the
    // first one, so a quick double tap does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onShareWX'");
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareWX(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq, "method 'onSharePYQ'");
    viewSharePyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSharePYQ(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onShareQQ'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareQQ(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_zone, "method 'onShareZone'");
    viewShareZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareZone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina, "method 'onShareSina'");
    viewShareSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareSina(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialDetailActivity target = this.target;
    // Because target is set to null right after this check, any later call throws here instead of
    // working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTop = null;
    target.tvDesc = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so detached buttons no longer call
    // into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewSharePyq.setOnClickListener(null);
    viewSharePyq = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareZone.setOnClickListener(null);
    viewShareZone = null;
    viewShareSina.setOnClickListener(null);
    viewShareSina = null;
  }
}
