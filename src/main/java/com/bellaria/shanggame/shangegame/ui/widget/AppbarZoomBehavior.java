/*
 * Lets an app bar be pulled past its full height to stretch its banner image. onLayoutChild must
 * run first, to record the bar height and find the banner. While the bar is at or beyond full
 * height, touch pulls down and pushes back up go to stretchBanner. stretchBanner turns the pull
 * distance, capped at 800, into a scale from 1 to 2 and moves the bar's bottom to match. When the
 * nested scroll stops, the banner and the bar return to their original size. They return through a
 * 220 ms animation, or at once if a vertical fling faster than 100 was seen. pullDistance, scale
 * and targetBottom are shared between stretchBanner and that release step.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bellaria.shanggame.shangegame.R;

public class AppbarZoomBehavior extends AppBarLayout.Behavior {

    private int bannerHeight;     // banner图片的初始高度
    private float pullDistance;   // 用户下滑的距离，最大800
    private float scale;          // banner图片放大的比例，范围1~2
    private boolean restoreOnRelease = false; // 当用户释放手指时是否以动画恢复状态

    int appBarHeight;           // AppBar的初始高度
    ImageView bannerImage;      // 需要放大的图片
    /**
     * Kept so onNestedPreScroll can tell when the restore animation is still running.
     */
    ValueAnimator bounceAnimator;
    int targetBottom;          // 下滑距离为pullDistance时AppBar的bottom位置

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 当AppBarLayout的子View(bannerImage)的位置确定下来时,会调用这个方法使AppBar高度正确.
     * 所以在此方法中获取bannerImage的高度.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // The superclass lays out first, so the heights read below are final.
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        // Lets the scaled banner draw outside the bar's bounds instead of being cut off.
        abl.setClipChildren(false);
        appBarHeight = abl.getHeight();
        // 获取bannerImage和它的高度
        bannerImage = (ImageView) abl.findViewById(R.id.home_top_banner);
        if (bannerImage != null) {
            // Without the banner view, bannerImage stays null and both stretch branches in
            // onNestedPreScroll are skipped.
            bannerHeight = bannerImage.getHeight();
        }
        return handled;
    }

    /**
     * 用户开始下滑
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        // 用户释放手指后，恢复状态
        restoreOnRelease = true;
        // Accepts every nested scroll, whatever the axes.
        return true;
    }

    /**
     * 用户在下滑的过程中
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        // 下滑原始值为负数，不要问我为什么
        if (bannerImage != null && abl.getBottom() >= appBarHeight && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
            // Bar at or past full height with a downward pull (negative dy): stretch instead of
            // scrolling.
            stretchBanner(abl, dy);
        } else if (bannerImage != null && abl.getBottom() > appBarHeight && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            // 用户上滑时，恢复原有状态
            consumed[1] = dy;
            // Pushing up while stretched consumes the whole dy so the content does not scroll; for
            // example, pullDistance 300 with dy 50 becomes 250.
            stretchBanner(abl, dy);
        } else {
            // While the restore animation runs, default handling is skipped so the bar does not
            // scroll against it.
            if (bounceAnimator != null && bounceAnimator.isRunning()) {
                return;
            }
            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        }
    }

    /**
     * 恢复原样
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, final AppBarLayout abl, View target, int type) {
        // Only a stretched state needs restoring; pullDistance is cleared so the next pull starts
        // from zero.
        if (pullDistance > 0) {
            pullDistance = 0;
            if (restoreOnRelease) {
                // Animates from the current scale back to 1 over 220 ms.
                bounceAnimator = ValueAnimator.ofFloat(scale, 1).setDuration(220);
                bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        ViewCompat.setScaleX(bannerImage, value);
                        ViewCompat.setScaleY(bannerImage, value);
                        // The bottom is interpolated by the animated fraction; for example,
                        // targetBottom 700, appBarHeight 500 and fraction 0.5 give 600.
                        abl.setBottom((int) (targetBottom - (targetBottom - appBarHeight) * animation.getAnimatedFraction()));
                    }
                });
                bounceAnimator.start();
            } else {
                // After a fast fling, the banner and bar snap back without animation.
                ViewCompat.setScaleX(bannerImage, 1);
                ViewCompat.setScaleY(bannerImage, 1);
                abl.setBottom(appBarHeight);
            }
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    private void stretchBanner(AppBarLayout abl, int dy) {
        // A downward pull has negative dy, so subtracting it grows the distance; the cap of 800
        // limits scale to 2.
        pullDistance -= dy;
        pullDistance = Math.min(pullDistance, 800);

        // The max keeps the scale at 1 if an upward push takes pullDistance below zero, such as 30
        // - 50 = -20.
        scale = Math.max(1, pullDistance / 800f + 1);
        ViewCompat.setScaleX(bannerImage, scale);
        ViewCompat.setScaleY(bannerImage, scale);
        // Scaling is about the view's centre by default, so only half of the added height shows
        // below; for example, bannerHeight 600 at scale 1.5 moves the bottom 150 below
        // appBarHeight.
        targetBottom = appBarHeight + (int) (bannerHeight / 2 * (scale - 1));
        abl.setBottom(targetBottom);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityX, float velocityY) {
        // 惯性速度
        if (velocityY > 100) {
            // A vertical fling faster than 100 switches the release to the immediate reset.
            restoreOnRelease = false;
        }
        return super.onNestedPreFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY);
    }
}
