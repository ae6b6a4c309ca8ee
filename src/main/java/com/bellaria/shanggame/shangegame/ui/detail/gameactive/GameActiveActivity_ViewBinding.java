/*
 * Butter Knife-style binding for GameActiveActivity. It fills the activity's title, refresh and
 * recycler fields from the source view and routes back-button clicks to onBack through a
 * debouncing listener. unbind undoes this once by clearing the fields and the click listener; a
 * second call throws IllegalStateException.
 */
package com.bellaria.shanggame.shangegame.ui.detail.gameactive;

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

public class GameActiveActivity_ViewBinding implements Unbinder {
    private GameActiveActivity target;

    private View backView;

    @UiThread
    public GameActiveActivity_ViewBinding(final GameActiveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has a different type,
        // with a message that names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
        backView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so onBack runs once per tap
        // burst.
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
        GameActiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so any later unbind hits the check
        // above.
        this.target = null;

        target.tvTitle = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
