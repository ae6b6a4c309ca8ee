/*
 * A snap helper for horizontal linear lists that aligns an item's left edge with the list's padded
 * start instead of centring it. findSnapView picks the first visible item, or the next one when
 * less than half of the first shows. calculateDistanceToFinalSnap then returns how far to scroll.
 * Vertical lists and non-linear layout managers fall back to LinearSnapHelper's behaviour.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表画廊式对齐：滑动停下后把第一个可见的条目对齐到列表左边
 */
public class GallerySnapHelper extends LinearSnapHelper {
    /**
     * Cached between calls and rebuilt whenever a different layout manager is passed in.
     */
    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[1] stays 0, so no vertical snap is ever asked for.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            // The distance from the item's decorated start to the padded list start. An item
            // starting at 30 px in a list with 10 px padding scrolls 20 px.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only horizontal LinearLayoutManagers get left alignment; all other managers snap as
        // LinearSnapHelper decides.
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        // An empty list gives no snap target.
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        //已经滑到最后一个，不再往回对齐
        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return null;
        }
        View firstView = manager.findViewByPosition(first);
        // The position can have no laid-out view, and then nothing snaps.
        if (firstView == null) {
            return null;
        }
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        //第一个条目露出一半以上就对齐它，否则对齐下一个
        if (helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding() >= helper.getDecoratedMeasurement(firstView) / 2) {
            // A 200 px item whose end lies 120 px past the padded start shows more than half (120
            // >= 100), so it is the target.
            return firstView;
        }
        // Null when the next item is not laid out, which leaves the list where it stopped.
        return manager.findViewByPosition(first + 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Compares by identity, so sharing one helper between two lists rebuilds the
        // OrientationHelper on each switch.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
