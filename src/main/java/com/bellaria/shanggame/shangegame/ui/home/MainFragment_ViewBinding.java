/*
 * Connects MainFragment's view fields and click handlers to the views of an inflated layout. The
 * constructor looks up each id in source, casts the view to the field's type and assigns it. For
 * the seven clickable views it also keeps the view and installs a debounced listener that forwards
 * to the matching fragment method. unbind reverses all of this and may run only once.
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
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.MySwipeRefreshLayout;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerView;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; set to null by unbind, which is how a second unbind is detected.
     */
    private MainFragment target;

    /**
     * Clickable views kept so unbind can remove their listeners; iv_home_logo and float_home have
     * no field in the fragment, so these references are the only handle on them.
     */
    private View viewSearch;
    private View viewDownload;
    private View viewTypeRem;
    private View viewTypeBt;
    private View viewTypeDis;
    private View viewHomeLogo;
    private View viewShare;
    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.download_ing_num, "field 'tvDownloadNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_main_search, "field 'tvSearch' and method 'onSearch'");
        target.tvSearch = Utils.castView(view, R.id.tv_main_search, "field 'tvSearch'", TextView.class);
        viewSearch = view;
        // A debouncing listener drops repeat taps that arrive before it re-enables, so a quick
        // double tap opens the search dialog only once.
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
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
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
        // The logo and the floating share view are bound for clicks only; the fragment keeps no
        // field for either.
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

    /**
     * Throws IllegalStateException on a second call. Otherwise it nulls every view field so the
     * fragment holds no views once its view is gone. It also detaches every listener, since each
     * one captures the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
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

        // All seven click views were set in the constructor, so they are non-null here; each
        // listener is removed before the reference is dropped.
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
