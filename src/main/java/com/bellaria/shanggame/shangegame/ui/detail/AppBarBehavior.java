/*
 * Puts its own OverScroller into the field that the ancestor of AppBarLayout.Behavior uses for
 * flings, so that it can stop an app-bar fling as soon as a nested pre-scroll arrives. It also
 * stops a non-touch nested scroll of the content view while the app bar's top/bottom offset is 0,
 * then lets the normal pre-scroll handling run.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class AppBarBehavior extends AppBarLayout.Behavior {
    private OverScroller scroller;

    /**
     * With this constructor scroller stays null, so onNestedPreScroll skips the fling abort.
     */
    public AppBarBehavior() {
        super();
    }

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (scroller == null) {
            scroller = new OverScroller(context);
            try {
                // The field is looked up by name two classes up from the runtime class; any
                // exception is ignored, leaving scroller created but not installed in the parent.
                Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, scroller);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        //stop the fling scroll of the AppBarLayout
        if (scroller != null && scroller.computeScrollOffset()) {
            // computeScrollOffset returns true while a fling is still running, so only a running
            // animation is aborted.
            scroller.abortAnimation();
        }

        //stop the fling scroll of the content view
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            // TYPE_NON_TOUCH marks scroll from a fling rather than a finger; it is stopped only
            // while the offset is exactly 0.
            ViewCompat.stopNestedScroll(target, type);
        }

        // super still runs, so the app bar consumes dy as usual after the flings are stopped.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

}
