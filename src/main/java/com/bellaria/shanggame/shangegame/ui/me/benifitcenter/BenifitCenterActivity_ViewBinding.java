/*
 * Connects the activity's views and click handlers. The constructor finds the title TextView and
 * the prize panel by id and stores them in the activity's fields, then puts a debouncing click
 * listener on five views that forwards to onBack, onHBi, onRecord, onHelp or onShop. unbind clears
 * those fields and removes every listener. It is meant to run once after the constructor, since a
 * second call throws.
 */
package com.bellaria.shanggame.shangegame.ui.me.benifitcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.integration.LuckyMonkeyPanelView;

public class BenifitCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BenifitCenterActivity target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners later.
   */
  private View view2131296813;

  private View view2131296937;

  private View view2131296942;

  private View view2131296941;

  private View view2131296940;

  @UiThread
  public BenifitCenterActivity_ViewBinding(final BenifitCenterActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of the wrong type, makes this lookup throw instead of
    // leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.luckyMonkeyPanelView = Utils.findRequiredViewAsType(source, R.id.luck_view, "field 'luckyMonkeyPanelView'", LuckyMonkeyPanelView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view2131296813 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_h_bi, "method 'onHBi'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHBi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lc_record, "method 'onRecord'");
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lc_help, "method 'onHelp'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integer_shop, "method 'onShop'");
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShop(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BenifitCenterActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.luckyMonkeyPanelView = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
  }
}
