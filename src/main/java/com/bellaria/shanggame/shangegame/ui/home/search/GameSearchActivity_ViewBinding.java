/*
 * Connects GameSearchActivity's @BindView fields and @OnClick methods to its layout. The
 * constructor looks up each required view by id and assigns it, then wires the back and search
 * views to onBack and onSearch. unbind reverses all of this and can run only once.
 */
package com.bellaria.shanggame.shangegame.ui.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GameSearchActivity_ViewBinding implements Unbinder {
  private GameSearchActivity target;

  private View backView;

  private View searchView;

  @UiThread
  public GameSearchActivity_ViewBinding(final GameSearchActivity target, View source) {
    this.target = target;

    View view;
    target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.clear_search_history, "field 'ivClearHistory'", ImageView.class);
    target.mTflHistory = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'mTflHistory'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_hot_list, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.keywordList = Utils.findRequiredViewAsType(source, R.id.keyword_list, "field 'keywordList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_game_search, "field 'etSearch'", EditText.class);
    target.resultRecyler = Utils.findRequiredViewAsType(source, R.id.game_search_result_list, "field 'resultRecyler'", RecyclerView.class);
    target.refreshLL = Utils.findRequiredViewAsType(source, R.id.refresh_search, "field 'refreshLL'", SwipeRefreshLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_no_search, "field 'tvTips'", TextView.class);
    // The back and search views are kept so unbind can detach their listeners.
    // DebouncingOnClickListener ignores repeated taps in quick succession.
    view = Utils.findRequiredView(source, R.id.game_search_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_search_tv, "method 'onSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClearHistory = null;
    target.mTflHistory = null;
    target.llHistory = null;
    target.recyclerView = null;
    target.llBottom = null;
    target.keywordList = null;
    target.etSearch = null;
    target.resultRecyler = null;
    target.refreshLL = null;
    target.tvTips = null;

    // Removing the listeners drops the references they hold to the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
