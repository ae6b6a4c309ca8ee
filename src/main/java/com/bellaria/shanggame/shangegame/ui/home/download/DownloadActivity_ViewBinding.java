/*
 * Connects DownloadActivity's annotated fields to the views in its layout. The constructor finds
 * each required view in source, checks its type, stores it in the activity's fields, and wires the
 * back icon to onBack through a debouncing click listener. unbind reverses this: it clears the
 * fields, detaches the listener and refuses a second call.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  private View backView;

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tb_title, "field 'tvTitle'", TextView.class);
    target.llNoDownload = Utils.findRequiredViewAsType(source, R.id.ll_no_download, "field 'llNoDownload'", TextView.class);
    target.llHasDownload = Utils.findRequiredViewAsType(source, R.id.ll_has_download, "field 'llHasDownload'", LinearLayout.class);
    target.ryDownloadingList = Utils.findRequiredViewAsType(source
      , R.id.downloading_list, "field 'ryDownloadingList'", SwipeMenuRecyclerView.class);
    target.ryDownloadMoreList = Utils.findRequiredViewAsType(source
      , R.id.download_more_list, "field 'ryDownloadMoreList'", RecyclerView.class);
    // The back view is kept in a field so unbind can detach its click listener later.
    View view = Utils.findRequiredView(source, R.id.iv_tb_back, "method 'onBack'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so onBack does not run twice for one quick
    // double tap.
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
    DownloadActivity target = this.target;
    // Clearing target first means a second unbind call hits this check and throws, instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.llNoDownload = null;
    target.llHasDownload = null;
    target.ryDownloadingList = null;
    target.ryDownloadMoreList = null;
    // Detaching the listener drops the callback's reference to the activity, so the view no longer
    // holds on to it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
