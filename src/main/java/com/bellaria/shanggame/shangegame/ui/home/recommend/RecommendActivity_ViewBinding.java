/*
 * Connects a RecommendActivity to its layout. The constructor looks up the title, refresh layout
 * and list in the source view, stores them in the activity's fields, and hooks the back button to
 * onBack. unbind reverses all of this exactly once: it nulls the fields and detaches the listener,
 * and a second call throws.
 */
package com.bellaria.shanggame.shangegame.ui.home.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View backView;

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or the
    // view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.today_recommend_title, "field 'tvTitle'", TextView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.today_recommend_back, "method 'onBack'");
    backView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap runs finish
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // target is nulled straight after this check, which makes any later unbind throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshList = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
