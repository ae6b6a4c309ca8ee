/*
 * Connects a TongzhiActivity's annotated fields and click methods to views found under a source
 * view, and can disconnect them. The constructor looks up each required view, assigns it to the
 * activity, and wraps the two click targets in debouncing listeners that call allRead and onBack.
 * Those two views are also kept in fields so unbind can remove their listeners. unbind works only
 * once, because it clears target and a second call then throws IllegalStateException.
 */
package com.bellaria.shanggame.shangegame.ui.message.tongzhi;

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

public class TongzhiActivity_ViewBinding implements Unbinder {
    private TongzhiActivity target;

    /**
     * Holds the subtitle view so unbind can detach the listener it was given.
     */
    private View view2131297494;
    /**
     * Holds the back view for the same reason.
     */
    private View view2131296813;

    @UiThread
    public TongzhiActivity_ViewBinding(final TongzhiActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The tvSubTitle view is found once and serves as both the allRead field and the click
        // target.
        view = Utils.findRequiredView(source, R.id.tvSubTitle, "field 'allRead' and method 'allRead'");
        target.allRead = Utils.castView(view, R.id.tvSubTitle, "field 'allRead'", TextView.class);
        view2131297494 = view;
        // DebouncingOnClickListener drops clicks that follow another too quickly, so a fast double
        // tap sends one mark-all-read request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.allRead(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
        view2131296813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TongzhiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.allRead = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into the activity.
        view2131297494.setOnClickListener(null);
        view2131297494 = null;
        view2131296813.setOnClickListener(null);
        view2131296813 = null;
    }
}
