/*
 * Butter Knife binding for GameRankFragment that finds the refresh layout and the RecyclerView by
 * id and casts them into the fragment's fields. unbind nulls both fields and throws if called a
 * second time.
 */
package com.bellaria.shanggame.shangegame.ui.home.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class GameRankFragment_ViewBinding implements Unbinder {
  private GameRankFragment target;

  @UiThread
  public GameRankFragment_ViewBinding(GameRankFragment target, View source) {
    this.target = target;

    // Both lookups fail if the id is missing or the view is of a different type.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.rank_swipe, "field 'refreshList'", SwipeRefreshLayout.class);
    target.rankRecycler = Utils.findRequiredViewAsType(source, R.id.game_rank_list, "field 'rankRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshList = null;
    target.rankRecycler = null;
  }
}
