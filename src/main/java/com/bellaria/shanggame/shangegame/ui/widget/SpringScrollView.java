/*
 * Lets the user pull a NestedScrollView past its top or bottom edge. While the content rests at an
 * edge, dragging beyond it translates the whole view by a third of the drag distance. On release
 * or cancel, a spring animates translationY back to 0. touchStartY records where the overscroll
 * drag began and is cleared on up or cancel.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.support.animation.SpringAnimation;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * SpringAnimation 弹力动画
 */
public class SpringScrollView extends NestedScrollView {
    private float touchStartY;
    /**
     * The final position is 0, so each start returns the view to its resting place.
     */
    private SpringAnimation springAnimation = new SpringAnimation(this, SpringAnimation.TRANSLATION_Y, 0);

    public SpringScrollView(Context context) {
        this(context, null);
    }

    public SpringScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A damping ratio below 1 is underdamped, so the view overshoots and bounces slightly
        // before settling; stiffness 800 sets how fast it returns.
        springAnimation.getSpring().setStiffness(800);
        springAnimation.getSpring().setDampingRatio(0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getTranslationY() != 0) {
                    springAnimation.start();
                }
                touchStartY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() <= 0) {
                    // A value of 0 means no start point has been recorded yet for this gesture.
                    if (touchStartY == 0) {
                        touchStartY = ev.getRawY();
                    }
                    if (ev.getRawY() - touchStartY > 0) {
                        // A 90 px downward drag moves the view 30 px. Returning true consumes the
                        // event so the content does not scroll.
                        setTranslationY((ev.getRawY() - touchStartY) / 3F);
                        return true;
                    } else {
                        // Once the finger moves back above the start point, any running spring is
                        // cancelled and the view snaps to 0 before normal scrolling resumes.
                        springAnimation.cancel();
                        setTranslationY(0);
                    }
                } else if (getScrollY() + getHeight() >= (getChildAt(0)).getMeasuredHeight()) {
                    //当展开的高度大于或者等于内容的高度，说明内容已经到达底部
                    if (touchStartY == 0) {
                        touchStartY = ev.getRawY();
                    }
                    // Mirrors the top case for the bottom edge: only upward movement past the
                    // start point, a negative delta, translates the view.
                    if (ev.getRawY() - touchStartY < 0) {
                        setTranslationY((ev.getRawY() - touchStartY) / 3F);
                        return true;
                    } else {
                        springAnimation.cancel();
                        setTranslationY(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
