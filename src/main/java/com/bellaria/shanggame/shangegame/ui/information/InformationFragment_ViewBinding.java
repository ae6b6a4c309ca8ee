/*
 * Binds InformationFragment's badge, list and refresh views from the inflated root and routes
 * clicks on the download, message and search controls to its handlers; unbind undoes both. Each
 * click view is kept in a field only so that unbind can remove its listener.
 */
package com.bellaria.shanggame.shangegame.ui.information;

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

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  private View view2131296859;

  private View view2131296831;

  private View view2131297541;

  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or belongs to a view of another type, and the quoted
    // text names the field or method in that error.
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.download_ing_num, "field 'tvDownloadNum'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_information_download, "method 'onDownload'");
    view2131296859 = view;
    // After a click, DebouncingOnClickListener ignores further clicks until the main thread has
    // run the task it posts, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onMessage'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_information_search, "method 'onSearch'");
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's null check on tvDownloadNum see that the
    // views are gone.
    target.tvDownloadNum = null;
    target.tvMsgNum = null;
    target.rv = null;
    target.srl = null;

    // Removing the listeners drops the references from these views back to the fragment.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
  }
}
