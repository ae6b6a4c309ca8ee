/*
 * Connects NewCatalogFragment's @BindView fields to views in an inflated layout. The constructor
 * looks each one up by id and casts it to the field's type. unbind() clears those same fields and
 * detaches the target, so the binding can be released once.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.MySwipeRefreshLayout;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerView;

public class NewCatalogFragment_ViewBinding implements Unbinder {
  private NewCatalogFragment target;

  @UiThread
  public NewCatalogFragment_ViewBinding(NewCatalogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing any of these five views fails here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.home_catalog_banner, "field 'bannerView'", BannerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_no_data, "field 'tvTips'", TextView.class);
    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'homeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCatalogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.appBarLayout = null;
    target.bannerView = null;
    target.tvTips = null;
    target.homeRecycler = null;
  }
}
