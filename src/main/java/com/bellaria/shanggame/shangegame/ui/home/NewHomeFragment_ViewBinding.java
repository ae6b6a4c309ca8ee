/*
 * Connects the views of the NewHomeFragment layout to the fragment's fields and wires four click
 * targets to its handlers through debounced listeners. The constructor does all of this at once,
 * and unbind reverses it. The four click views are kept in fields only so unbind can remove their
 * listeners later.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.shanggame.shangegame.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NewHomeFragment target;

  private View viewSearch;

  private View viewDownload;

  private View viewMessage;

  private View viewShare;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text only names the field in that error message.
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.download_ing_num, "field 'tvDownloadNum'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_main_search, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tv_main_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_download, "field 'ivDownload' and method 'onDownload'");
    target.ivDownload = Utils.castView(view, R.id.iv_home_download, "field 'ivDownload'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload(v);
      }
    });
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", SlidingTabLayout.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", TextView.class);
    // ivMessage and float_home have click handlers but no fields on the fragment.
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'clickMsg'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMsg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_home, "method 'onShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare(v);
      }
    });
  }

  /**
   * Clears target first, so any later call hits the IllegalStateException instead of nulling
   * fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownloadNum = null;
    target.tvSearch = null;
    target.ivDownload = null;
    target.homeTab = null;
    target.homeViewpager = null;
    target.tvMsgCount = null;

    // Removing the listeners stops the layout's views from holding the fragment through the
    // anonymous classes that call target.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
