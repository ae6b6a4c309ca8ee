/*
 * Claims the gesture on touch down by asking the parent chain not to intercept, then gives it back
 * once the finger has moved further vertically than horizontally from the down point, and always
 * on up or cancel. The down point is the only state carried between events.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在纵向列表里的横向列表：横向拖动时不让外层拦截触摸
 */
public class MyRecyclerView extends RecyclerView {
    private float startX, startY;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                //纵向拖动交还给外层
                if (dy > dx) {
                    // There is no slop, and once released the request is not renewed later in the
                    // same gesture, so even a slightly vertical first move lets the outer list
                    // take over.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
