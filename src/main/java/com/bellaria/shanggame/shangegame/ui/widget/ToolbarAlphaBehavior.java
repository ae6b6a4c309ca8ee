/*
 * Fades a Toolbar child's background from transparent to opaque as nested scrolling accumulates.
 * Every nested scroll is accepted, consumed vertical scroll is summed in scrolled, and that sum is
 * mapped to alpha across a range from 0 to the y680 dimension minus the toolbar height.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toolbar;

import com.bellaria.shanggame.shangegame.R;

public class ToolbarAlphaBehavior extends CoordinatorLayout.Behavior {
    /**
     * Running total of dyConsumed; upward scrolls subtract from it, and it is never reset.
     */
    private int scrolled = 0;
    private int minOffset = 0;
    private int maxOffset = 0;
    private Context context;
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return true;
    }

    @Override public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                      View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                                      int dyUnconsumed) {
        // The child must be an android.widget.Toolbar, otherwise the cast throws
        // ClassCastException.
        Toolbar toolbar = (Toolbar) child;
        minOffset = 0;
        // If this comes out at 0 or less, the middle branch never applies and any positive scroll
        // jumps straight to full opacity.
        maxOffset = context.getResources().getDimensionPixelOffset(R. dimen.y680) - toolbar.getHeight();
        scrolled = scrolled + dyConsumed;//这个方法会被回调多次,所以这里多次相加

        if (scrolled <= minOffset) { //未滚动时透明
            toolbar.getBackground().setAlpha(0);
        } else if (scrolled > minOffset && scrolled < maxOffset) {//渐变色范围
            // For example, with maxOffset 400 and scrolled 100, the percentage is 0.25 and the
            // alpha is round(63.75) = 64.
            float percentage = (float) (scrolled - minOffset) / maxOffset;
            int baseAlpha = 255;
            int alpha = Math.round(percentage * baseAlpha);
            toolbar.getBackground().setAlpha(alpha);
        } else if (scrolled >= maxOffset) { //过了渐变色范围,完全不透明
            toolbar.getBackground().setAlpha(255);
        }
    }

    public ToolbarAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for the dimension lookup in onNestedScroll.
        this.context = context;
    }
}
