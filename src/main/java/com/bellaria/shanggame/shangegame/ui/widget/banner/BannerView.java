/*
 * Displays a paging banner that can advance on its own. setPages copies the data, installs a fresh
 * BannerPagerAdapter that asks the creator for a holder per instantiated page, and rebuilds one
 * indicator dot per item; the pager's page-change listener recolours the dots. Automatic paging is
 * a single Runnable posted on a main-looper Handler: start() arms it, it reposts itself after each
 * step, and pause(), touches and detaching cancel it. mStarted records whether it should resume on
 * touch release, reattachment or new pages.
 */
package com.bellaria.shanggame.shangegame.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager whose pages come from a BannerHolderCreator, a row of indicator dots at the
 * bottom, and automatic paging every delayedTime milliseconds once start() is called.
 */
public class BannerView<T> extends RelativeLayout {

    public enum IndicatorAlign {
        CENTER
    }

    public interface BannerClickListener {
        void onPageClick(int position);
    }

    private ViewPager mViewPager;
    private LinearLayout mIndicatorContainer;
    private final List<T> mData = new ArrayList<>();
    private final List<View> mIndicators = new ArrayList<>();
    private BannerHolderCreator mCreator;
    private BannerClickListener mClickListener;
    private IndicatorAlign mIndicatorAlign = IndicatorAlign.CENTER;
    private int mDelayedTime = 3000;
    private boolean mIsAutoPlay = true;
    /**
     * True between start() and pause(); unlike removing the posted runnable, it survives touches
     * and detaching, so those can restart the loop.
     */
    private boolean mStarted;
    /**
     * Bound to the main looper so the loop runnable runs on the UI thread, where the pager may be
     * changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            // Returning without reposting ends the loop; it stays idle until start() or
            // setIsAutoPlay posts it again.
            if (!mStarted || !mIsAutoPlay || count < 2) {
                return;
            }
            // With 3 pages and page 2 shown, (2 + 1) % 3 gives 0, the wrap-around case handled
            // below.
            int next = (mViewPager.getCurrentItem() + 1) % count;
            // Going back from the last page to the first jumps instead of scrolling through all
            // pages.
            mViewPager.setCurrentItem(next, next != 0);
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(6);
        mIndicatorContainer.setPadding(padding, padding, padding, padding);
        addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must follow the addView above, because the cast in applyIndicatorAlign needs the
        // RelativeLayout params that addView attached.
        applyIndicatorAlign();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Replaces the pages; every page gets its own holder from the creator. A started banner pages
     * through the new ones.
     */
    public void setPages(List<T> pages, BannerHolderCreator creator) {
        mData.clear();
        if (pages != null) {
            mData.addAll(pages);
        }
        // The creator is stored before the new adapter is set, because the adapter calls mCreator
        // as soon as the pager instantiates pages.
        mCreator = creator;
        mViewPager.setAdapter(new BannerPagerAdapter());
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        // One 6dp dot with 3dp side margins per item; an empty or null list leaves no dots, and
        // selectIndicator(0) then does nothing.
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        selectIndicator(0);
        // Re-arms the timer so the loop checks the new page count; a banner that was never started
        // or was paused stays still.
        if (mStarted) {
            start();
        }
    }

    public void setBannerPageClickListener(BannerClickListener listener) {
        mClickListener = listener;
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    /**
     * Sets how long one page change scrolls, in milliseconds.
     */
    public void setDuration(int duration) {
        try {
            // Swaps the ViewPager's private mScroller field for a DurationScroller so each page
            // change takes the given time; this relies on that field existing under that name.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(mViewPager, new DurationScroller(getContext(), duration));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // the pager keeps its own scroll duration
        }
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        // Only stores the choice; it takes effect when applyIndicatorAlign is called afterwards.
        mIndicatorAlign = align;
    }

    /**
     * Places the indicator row at the bottom, as setIndicatorAlign chose.
     */
    public void applyIndicatorAlign() {
        LayoutParams lp = (LayoutParams) mIndicatorContainer.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (mIndicatorAlign == IndicatorAlign.CENTER) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        mIndicatorContainer.setLayoutParams(lp);
    }

    public LinearLayout getmIndicatorContainer() {
        return mIndicatorContainer;
    }

    public void setIsAutoPlay(boolean autoPlay) {
        mIsAutoPlay = autoPlay;
        // Cancelling first keeps at most one pending loop post; the page count is left for the
        // runnable itself to check.
        mHandler.removeCallbacks(mLoopRunnable);
        if (mStarted && mIsAutoPlay) {
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    public void start() {
        mStarted = true;
        // Removing before posting prevents a second call from queuing a parallel loop that would
        // page twice as often.
        mHandler.removeCallbacks(mLoopRunnable);
        // With 0 or 1 page nothing is posted, though the banner still counts as started.
        if (mIsAutoPlay && mData.size() > 1) {
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    public void pause() {
        // Clearing the flag stops touch release, reattachment and setPages from restarting the
        // loop.
        mStarted = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    /**
     * A finger on the banner holds the automatic paging until it is lifted.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The delay restarts in full after the finger lifts, since start() posts a new delay
            // rather than resuming the old one.
            mHandler.removeCallbacks(mLoopRunnable);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mStarted) {
                start();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only cancels the pending post; mStarted stays set, so onAttachedToWindow resumes paging.
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicators.size(); i++) {
            // Each call builds a new oval drawable per dot: opaque white for the selected
            // position, half-transparent white (alpha 0x80) for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mIndicators.get(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding by adding 0.5 before truncating: 6dp at density 1.5
        // gives 9.5, kept as 9, and 3dp gives 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    final class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh holder is created each time a page is instantiated, including when the pager
            // rebuilds a page it had removed through destroyItem.
            BannerHolder holder = mCreator.createViewHolder();
            View page = holder.createView(container.getContext());
            holder.display(container.getContext(), mData.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // Reports the adapter position captured when the page was built, which is
                        // the index into mData.
                        mClickListener.onPageClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * A Scroller with a decelerating curve whose two startScroll overloads both ignore any
     * requested duration and use the one given at construction.
     */
    static final class DurationScroller extends Scroller {
        private final int duration;

        DurationScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
