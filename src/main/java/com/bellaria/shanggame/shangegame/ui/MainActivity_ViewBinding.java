/*
 * Fills MainActivity's six @BindView fields from the source view by id and clears them again in
 * unbind. findRequiredViewAsType throws when a view is missing or has another type, so the layout
 * must contain all six ids.
 */
package com.bellaria.shanggame.shangegame.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bellaria.shanggame.shangegame.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottomNav, "field 'mNavigationBar'", BottomNavigationBar.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner33, "field 'ivBanner'", ImageView.class);
    target.tvTiaoguo = Utils.findRequiredViewAsType(source, R.id.tvTiaoguo, "field 'tvTiaoguo'", TextView.class);
    target.homeTop = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'homeTop'", TextView.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rlGuide, "field 'rlGuide'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind works once: target is nulled on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases MainActivity's references to the bound views.
    target.mNavigationBar = null;
    target.mFlContent = null;
    target.ivBanner = null;
    target.tvTiaoguo = null;
    target.homeTop = null;
    target.rlGuide = null;
  }
}
