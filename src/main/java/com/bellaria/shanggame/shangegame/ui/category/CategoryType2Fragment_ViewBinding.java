/*
 * Binds and clears the fragment's three injected views. The constructor looks each one up by id in
 * the inflated source, and unbind nulls them again.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class CategoryType2Fragment_ViewBinding implements Unbinder {
    private CategoryType2Fragment target;

    @UiThread
    public CategoryType2Fragment_ViewBinding(CategoryType2Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, so the
        // layout and the field types must match.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryType2Fragment target = this.target;
        // A second unbind throws, since target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.swipeRefreshLayout = null;
        target.flRoot = null;
    }
}
