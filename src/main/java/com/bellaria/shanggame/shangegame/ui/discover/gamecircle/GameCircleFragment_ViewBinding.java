/*
 * Fills the two view fields of a GameCircleFragment from its layout and wires the add-post view to
 * onAddInvitation; unbind clears the fields and removes that listener.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class GameCircleFragment_ViewBinding implements Unbinder {
  private GameCircleFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View addInvitationView;

  @UiThread
  public GameCircleFragment_ViewBinding(final GameCircleFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // The quoted text names the bound method in the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.add_invitation, "method 'onAddInvitation'");
    addInvitationView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddInvitation(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCircleFragment target = this.target;
    // A second unbind throws, because the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the fragment held by the anonymous class.
    addInvitationView.setOnClickListener(null);
    addInvitationView = null;
  }
}
