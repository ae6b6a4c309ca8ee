/*
 * Butter Knife binding for GameRankActivity. The constructor looks up three views by id, casts
 * them into the activity's fields, and attaches debounced click handlers to the back and download
 * buttons that call onBack and onDownload. unbind reverses all of this and may run only once.
 */
package com.bellaria.shanggame.shangegame.ui.home.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.shanggame.shangegame.R;

public class GameRankActivity_ViewBinding implements Unbinder {
  private GameRankActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View backView;

  private View downloadView;

  @UiThread
  public GameRankActivity_ViewBinding(final GameRankActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout or the view has another type, and names the field
    // in the message.
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.download_num, "field 'tvDownloadNum'", TextView.class);
    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_game_rank, "field 'stlTab'", SlidingTabLayout.class);
    target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_game_rank, "field 'vpRank'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.game_rank_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_download, "method 'onDownload'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownloadNum = null;
    target.stlTab = null;
    target.vpRank = null;

    backView.setOnClickListener(null);
    backView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
