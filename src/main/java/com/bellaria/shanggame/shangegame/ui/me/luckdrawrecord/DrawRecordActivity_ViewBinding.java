/*
 * Connects DrawRecordActivity's annotated fields and back button to the views of its layout, and
 * clears them again on unbind. The constructor looks up each required view by id and assigns it to
 * the target's field. It then attaches a debouncing click listener to the back button that calls
 * onBack. unbind reverses this and may run only once.
 */
package com.bellaria.shanggame.shangegame.ui.me.luckdrawrecord;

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

public class DrawRecordActivity_ViewBinding
        implements Unbinder
{

    @UiThread
    public DrawRecordActivity_ViewBinding(final DrawRecordActivity target, View view)
    {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the description string names the field in that error.
        target.tvTitle = (TextView)Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.refreshLayout = (SwipeRefreshLayout)Utils.findRequiredViewAsType(view, R.id.swipe_record, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = (RecyclerView)Utils.findRequiredViewAsType(view, R.id.recycle_record, "field 'recyclerView'", RecyclerView.class);
        // The view parameter is reused to hold the back button, which is also kept in backView so
        // unbind can remove its listener.
        view = Utils.findRequiredView(view, R.id.ivBack, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new BackClickListener());
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DrawRecordActivity drawrecordactivity = target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if(drawrecordactivity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            drawrecordactivity.tvTitle = null;
            drawrecordactivity.refreshLayout = null;
            drawrecordactivity.recyclerView = null;
            backView.setOnClickListener(null);
            backView = null;
            return;
        }
    }

    private DrawRecordActivity target;
    private View backView;

    class BackClickListener extends DebouncingOnClickListener
    {

        @Override
        public void doClick(View view)
        {
            // target is read at click time, and unbind removes this listener at the same time it
            // clears target.
            target.onBack(view);
        }
    }

}
