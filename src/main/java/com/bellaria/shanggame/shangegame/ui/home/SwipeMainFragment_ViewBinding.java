/*
 * Connects SwipeMainFragment to its inflated layout: the constructor finds each required view,
 * casts it and stores it in the fragment's field, and gives each clickable view a debouncing
 * listener that calls the matching fragment handler. Clickable views are also kept here so unbind
 * can detach their listeners after it has nulled the fragment's fields. unbind clears everything
 * in one pass and may be called only once.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.view.flexible.FlexibleLayout;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerView;

public class SwipeMainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; a null here marks the binding as already
     * cleared.
     */
    private SwipeMainFragment target;

    /**
     * References kept only to remove click listeners in unbind. The logo and share views have no
     * field in the fragment, so these are their only references.
     */
    private View viewHomeLogo;
    private View viewSearch;
    private View viewDownload;
    private View viewTypeRem;
    private View viewTypeBt;
    private View viewTypeDis;
    private View viewShare;

    @UiThread
    public SwipeMainFragment_ViewBinding(final SwipeMainFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error message.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.download_ing_num, "field 'tvDownloadNum'", TextView.class);
        // Clickable views follow one pattern: find once, cast into the field, keep the view, then
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_main_search, "field 'tvSearch' and method 'onSearch'");
        target.tvSearch = Utils.castView(view, R.id.tv_main_search, "field 'tvSearch'", TextView.class);
        viewSearch = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap does not open a screen twice.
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
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'refreshLayout'", FlexibleLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
        target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_top_banner, "field 'mHomeBanner'", BannerView.class);
        view = Utils.findRequiredView(source, R.id.home_type_rem, "field 'typeRem' and method 'onTypeRem'");
        target.typeRem = Utils.castView(view, R.id.home_type_rem, "field 'typeRem'", ImageView.class);
        viewTypeRem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeRem(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_type_bt, "field 'typeBt' and method 'onTypeBT'");
        target.typeBt = Utils.castView(view, R.id.home_type_bt, "field 'typeBt'", ImageView.class);
        viewTypeBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeBT(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_dis, "field 'typeDis' and method 'onTypeDis'");
        target.typeDis = Utils.castView(view, R.id.type_dis, "field 'typeDis'", ImageView.class);
        viewTypeDis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeDis(v);
            }
        });
        // Only a click handler is bound here, with no field in the fragment.
        view = Utils.findRequiredView(source, R.id.iv_home_logo, "method 'onHomeLogo'");
        viewHomeLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeLogo(v);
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

    @Override
    @CallSuper
    public void unbind() {
        SwipeMainFragment target = this.target;
        // Nulling target before clearing fields makes a second unbind fail at this check instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.tvDownloadNum = null;
        target.tvSearch = null;
        target.ivDownload = null;
        target.refreshLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.vpContainer = null;
        target.mHomeBanner = null;
        target.typeRem = null;
        target.typeBt = null;
        target.typeDis = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // listeners.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewTypeRem.setOnClickListener(null);
        viewTypeRem = null;
        viewTypeBt.setOnClickListener(null);
        viewTypeBt = null;
        viewTypeDis.setOnClickListener(null);
        viewTypeDis = null;
        viewHomeLogo.setOnClickListener(null);
        viewHomeLogo = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
