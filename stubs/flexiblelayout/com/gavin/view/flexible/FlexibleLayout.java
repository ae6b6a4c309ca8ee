// Stand-in for FlexibleLayout (com.gavin.view.flexible), written from this app's calls.
package com.gavin.view.flexible;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gavin.view.flexible.callback.OnPullListener;
import com.gavin.view.flexible.callback.OnReadyPullListener;
import com.gavin.view.flexible.callback.OnRefreshListener;

/**
 * A layout whose header view stretches (zooms from its top edge) when the content is pulled
 * down, and springs back on release. With a refresh view, a pull past the refresh distance
 * starts a refresh: the view spins until onRefreshComplete().
 */
public class FlexibleLayout extends FrameLayout {
    private static final float PULL_RESISTANCE = 0.5f;

    private final int touchSlop;
    private final int refreshSize;
    private final int refreshDistance;
    private final int maxPullHeight;

    private boolean isEnable = true;
    private boolean isRefreshable = true;
    private boolean isRefreshing;
    private View headerView;
    private View refreshView;
    private ObjectAnimator refreshSpin;
    private OnReadyPullListener readyListener;
    private OnRefreshListener refreshListener;
    private OnPullListener onPullListener;

    private float startY;
    private float startX;
    private boolean dragging;
    private int offset;

    public FlexibleLayout(Context context) {
        this(context, null);
    }

    public FlexibleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        refreshSize = (int) (28 * density);
        refreshDistance = refreshSize * 3;
        maxPullHeight = (int) (160 * density);
    }

    public FlexibleLayout setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    public FlexibleLayout setRefreshable(boolean refreshable) {
        isRefreshable = refreshable;
        return this;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    /** The view that stretches when the content is pulled down. */
    public FlexibleLayout setHeader(View header) {
        headerView = header;
        return this;
    }

    public FlexibleLayout setReadyListener(OnReadyPullListener listener) {
        readyListener = listener;
        return this;
    }

    public FlexibleLayout setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
        return this;
    }

    /**
     * Adds the default refresh view (a spinning disc, hidden above the top edge until a pull
     * brings it in) and the listener told when a refresh starts.
     */
    public FlexibleLayout setDefaultRefreshView(OnRefreshListener listener) {
        ImageView loadingView = new ImageView(getContext());
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        disc.setColors(new int[]{0x0031C164, 0xFF31C164});
        loadingView.setImageDrawable(disc);
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = loadingView;
        refreshListener = listener;
        LayoutParams params = new LayoutParams(refreshSize, refreshSize);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        refreshView.setLayoutParams(params);
        refreshView.setTranslationY(-refreshSize);
        addView(refreshView);
        return this;
    }

    /** Ends a refresh: the refresh view stops and goes back above the top edge. */
    public void onRefreshComplete() {
        if (!isRefreshable || refreshView == null) {
            return;
        }
        if (refreshSpin != null) {
            refreshSpin.cancel();
            refreshSpin = null;
        }
        ObjectAnimator hide = ObjectAnimator.ofFloat(refreshView, "translationY",
                refreshView.getTranslationY(), -refreshSize);
        hide.setDuration(300);
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isRefreshing = false;
            }
        });
        hide.start();
    }

    private boolean canPull() {
        return isEnable && headerView != null && headerView.getHeight() > 0
                && readyListener != null && readyListener.isReady();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (!dragging && dy > touchSlop && dy > Math.abs(ev.getX() - startX)) {
                    dragging = true;
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && !canPull()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - startY <= touchSlop) {
                        return true;
                    }
                    dragging = true;
                    startY = ev.getY();
                }
                pull((int) Math.max(0, (ev.getY() - startY) * PULL_RESISTANCE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return true;
    }

    private void pull(int distance) {
        offset = Math.min(distance, maxPullHeight);
        scaleHeader((headerView.getHeight() + offset) / (float) headerView.getHeight());
        if (onPullListener != null) {
            onPullListener.onPull(offset);
        }
        if (isRefreshable && refreshView != null && !isRefreshing) {
            refreshView.setTranslationY(Math.min(offset, refreshDistance) - refreshSize);
            refreshView.setRotation(offset * 2);
        }
    }

    private void scaleHeader(float scale) {
        headerView.setPivotX(headerView.getWidth() / 2f);
        headerView.setPivotY(0);
        headerView.setScaleX(scale);
        headerView.setScaleY(scale);
    }

    private void release() {
        ValueAnimator back = ValueAnimator.ofFloat(headerView.getScaleY(), 1f);
        back.setDuration(300);
        back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleHeader((Float) animation.getAnimatedValue());
            }
        });
        back.start();
        if (onPullListener != null) {
            onPullListener.onRelease();
        }
        if (isRefreshable && refreshView != null && !isRefreshing) {
            if (offset >= refreshDistance) {
                isRefreshing = true;
                refreshView.setTranslationY(refreshDistance - refreshSize);
                refreshSpin = ObjectAnimator.ofFloat(refreshView, "rotation",
                        refreshView.getRotation(), refreshView.getRotation() + 360);
                refreshSpin.setDuration(800);
                refreshSpin.setRepeatCount(ValueAnimator.INFINITE);
                refreshSpin.setInterpolator(new LinearInterpolator());
                refreshSpin.start();
                if (refreshListener != null) {
                    refreshListener.onRefreshing();
                }
            } else {
                ObjectAnimator.ofFloat(refreshView, "translationY",
                        refreshView.getTranslationY(), -refreshSize).setDuration(200).start();
            }
        }
        offset = 0;
    }
}
