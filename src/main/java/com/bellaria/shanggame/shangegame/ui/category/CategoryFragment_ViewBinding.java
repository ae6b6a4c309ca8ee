/*
 * Binds the views of CategoryFragment for ButterKnife. The constructor finds each required id in
 * the root view and stores it in the fragment's matching field. unbind clears every field so the
 * fragment holds no views after its layout is gone.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not the given type. The quoted
        // text names the field in that error.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
        target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitile'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_home_more, "field 'ivMore'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvPiont = Utils.findRequiredViewAsType(source, R.id.tvPiont, "field 'tvPiont'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        // unbind works once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.frameLayout = null;
        target.tvTitile = null;
        target.ivMore = null;
        target.ivBack = null;
        target.tvPiont = null;
    }
}
