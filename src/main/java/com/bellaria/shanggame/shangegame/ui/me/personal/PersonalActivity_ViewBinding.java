/*
 * Connects PersonalActivity's view fields and click handlers to the views in the supplied layout
 * root. The constructor looks up each view by id and casts it to the field's type. The edit and
 * avatar views get debounced click listeners that forward to onEdit and onAva. Those two views are
 * kept in fields so unbind can remove their listeners and drop every reference.
 */
package com.bellaria.shanggame.shangegame.ui.me.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.shanggame.shangegame.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View editView;

  private View avatarView;

  /**
   * Each lookup fails with an error naming the field if the id is missing or has the wrong view
   * type, so every view listed here must exist in the layout.
   */
  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEditInfo' and method 'onEdit'");
    target.tvEditInfo = Utils.castView(view, R.id.tv_edit, "field 'tvEditInfo'", TextView.class);
    // Kept so unbind can detach this listener later. The target field alone would not allow that,
    // because unbind clears it first.
    editView = view;
    // DebouncingOnClickListener ignores a second click that arrives while the first is still being
    // dispatched, so fast double taps do not start the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAva, "field 'ivAva' and method 'onAva'");
    target.ivAva = Utils.castView(view, R.id.ivAva, "field 'ivAva'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAva(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_topic, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws instead of silently running again, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditInfo = null;
    target.ivAva = null;
    target.tvName = null;
    target.tvSubName = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.ivBg = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    editView.setOnClickListener(null);
    editView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
