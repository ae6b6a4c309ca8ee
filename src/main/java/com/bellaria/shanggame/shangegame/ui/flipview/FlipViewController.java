package com.bellaria.shanggame.shangegame.ui.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one page of a FlipPageAdapter at a time; a vertical fling turns to the next (upwards) or
 * the previous page (downwards) with a page-turn animation. The listener hears every fling, also
 * one at the first or last page that cannot turn further.
 */
public class FlipViewController extends FrameLayout {

    public interface ViewFlipListener {
        void onViewFlipped(int position);
    }

    /**
     * The surface the pages are turned on; it animates only between onResume and onPause.
     */
    public final FlipSurface surfaceView;
    private FlipPageAdapter adapter;
    private ViewFlipListener flipListener;
    private int position;
    private final GestureDetector detector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the current page, clamped to the last one: position 5 with 3 pages shows page
            // 2; with 0 pages it shows page 0 and an empty surface.
            showPage(Math.min(position, Math.max(0, adapter.getCount() - 1)));
        }
    };

    public FlipViewController(Context context) {
        this(context, null);
    }

    public FlipViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new FlipSurface(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the down event so the detector receives the rest of the gesture and can
                // report the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings that are more vertical than horizontal turn a page.
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                // A negative velocityY is an upward fling, which turns forward to the next page.
                flip(velocityY < 0 ? position + 1 : position - 1, velocityY < 0);
                return true;
            }
        });
    }

    public void setAdapter(FlipPageAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Precondition: adapter is non-null. Data changes are followed from here on, and the view
        // starts at page 0.
        adapter.registerDataSetObserver(observer);
        showPage(0);
    }

    public void setOnViewFlipListener(ViewFlipListener listener) {
        flipListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // a fling turns the page even when it starts on a news item
        detector.onTouchEvent(ev);
        // The detector only watches here; returning false leaves taps to the news items.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private void flip(int target, boolean forward) {
        // With no adapter or no pages the listener is not called.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // A target outside the pages neither turns nor moves. The listener still hears the
        // unchanged position.
        if (target >= 0 && target < adapter.getCount()) {
            surfaceView.turn(forward);
            showPage(target);
        }
        if (flipListener != null) {
            flipListener.onViewFlipped(position);
        }
    }

    private void showPage(int target) {
        position = Math.max(0, target);
        // The page is rebuilt each time, because the adapter never reuses views.
        surfaceView.removeAllViews();
        if (adapter != null && position < adapter.getCount()) {
            surfaceView.addView(adapter.getView(position, null, surfaceView));
        }
    }

    /**
     * Holds the current page and turns it around its top or bottom edge.
     */
    public static final class FlipSurface extends FrameLayout {
        /**
         * False until the owner calls onResume, so no turn animates before that.
         */
        private boolean resumed;

        public FlipSurface(Context context) {
            super(context);
        }

        public void onResume() {
            resumed = true;
        }

        public void onPause() {
            resumed = false;
            animate().cancel();
            // Resets the rotation so a cancelled turn does not leave the page tilted.
            setRotationX(0f);
        }

        void turn(boolean forward) {
            if (!resumed) {
                return;
            }
            // A forward turn swings the page about its bottom edge from -90 degrees; a backward
            // one swings about its top edge from 90. Either settles flat in 300 ms.
            setPivotY(forward ? getHeight() : 0f);
            setRotationX(forward ? -90f : 90f);
            animate().rotationX(0f).setDuration(300).start();
        }
    }
}
