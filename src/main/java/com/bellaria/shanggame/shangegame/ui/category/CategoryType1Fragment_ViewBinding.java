/*
 * Binds rv and srl of CategoryType1Fragment for ButterKnife, and unbind sets both to null. After
 * unbind, the fragment's loading callbacks find srl null and skip it.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class CategoryType1Fragment_ViewBinding implements Unbinder {
    private CategoryType1Fragment target;

    @UiThread
    public CategoryType1Fragment_ViewBinding(CategoryType1Fragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryType1Fragment target = this.target;
        // Only the first unbind succeeds. A repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srl = null;
    }
}
