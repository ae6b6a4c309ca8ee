/*
 * Connects SelectBlockActivity's view fields and click handlers to the views in a source view
 * tree, and unbind takes those links apart again. The constructor looks up each required view by
 * id and fails with the quoted field or method name if one is absent. Every click handler is
 * wrapped in a DebouncingOnClickListener, so rapid repeat taps are dropped.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.selectblock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class SelectBlockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private SelectBlockActivity target;

  /**
   * Each view that holds a listener is kept here so that unbind can detach the listener later.
   */
  private View backView;

  private View clearSearchView;

  private View searchView;

  private View noSelectView;

  @UiThread
  public SelectBlockActivity_ViewBinding(final SelectBlockActivity target, View source) {
    this.target = target;

    // Reused for each clickable view lookup in turn.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.game_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_search, "method 'onClearSearch'");
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'goSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_select, "method 'onNoSelect'");
    noSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBlockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer keep the view tree reachable after
    // unbind.
    target.tvTitle = null;
    target.etSearch = null;
    target.recyclerView = null;

    // Removing each listener drops that listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    noSelectView.setOnClickListener(null);
    noSelectView = null;
  }
}
