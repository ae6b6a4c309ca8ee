/*
 * Binds the holder's views by id and routes clicks on the action text to onClickDownload through a
 * debouncing listener. It keeps the target and the clicked view so unbind can null the fields and
 * detach the listener. A second unbind throws because the target is already null.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class DownloadViewHolder_ViewBinding implements Unbinder {
  private DownloadViewHolder target;

  private View clickView;

  @UiThread
  public DownloadViewHolder_ViewBinding(final DownloadViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_download_game_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_download_game_name, "field 'mTvName'", TextView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_download_game, "field 'mPbProgress'", ProgressBar.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'mTvSize'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_download_game_state, "field 'mTvState'", TextView.class);
    View view;
    // One lookup serves both the mTvAction field and the click handler, so the view found here is
    // cast for the field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mTvAction' and method 'onClickDownload'");
    target.mTvAction = Utils.castView(view, R.id.tv_download, "field 'mTvAction'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickDownload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above instead of
    // clearing the fields twice.
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mPbProgress = null;
    target.mTvSize = null;
    target.mTvState = null;
    target.mTvAction = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
