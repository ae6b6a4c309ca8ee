package com.bellaria.shanggame.shangegame.ui.widget.integration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;

/**
 * The luck-draw wheel: a 3x3 panel whose eight outer cells are the prizes (itemViews, clockwise
 * from the top left) and whose centre is the draw button. A tap on the button asks the listener
 * for a draw; when drawing is allowed (canDraw) the light runs round the cells until stopAt names
 * the drawn cell, then slows down, stops on it and reports onDrawFinished.
 */
public class LuckyMonkeyPanelView extends FrameLayout {

    /** Time one step of the light takes while running freely, in ms. */
    private static final int STEP_TIME = 80;
    /** Extra time per step while slowing down, in ms. */
    private static final int SLOW_STEP_TIME = 40;

    /**
     * Each cell must be a PanelItemView; the step casts to it.
     */
    public View[] itemViews;
    /**
     * A tap runs the light only while this is true.
     */
    public boolean canDraw;

    private TextView tvCost;
    private OnDrawListener onDrawListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    /**
     * -1 before the first step, so the first step lights cell 0. It is not reset between draws, so
     * a new draw starts from the last stopped cell.
     */
    private int current = -1;
    /** Steps left until the light stops; -1 while no stop is asked for. */
    private int stepsLeft = -1;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (current >= 0) {
                ((PanelItemView) itemViews[current]).setFocus(false);
            }
            // Wraps from the last cell (7) back to 0.
            current = (current + 1) % itemViews.length;
            ((PanelItemView) itemViews[current]).setFocus(true);
            if (stepsLeft > 0) {
                stepsLeft--;
            }
            if (stepsLeft == 0) {
                running = false;
                stepsLeft = -1;
                if (onDrawListener != null) {
                    onDrawListener.onDrawFinished();
                }
                return;
            }
            int delay = STEP_TIME;
            // Slows down over the last round: with 8 cells and stepsLeft 1, delay is 80 + 7 * 40 =
            // 360 ms.
            if (stepsLeft > 0 && stepsLeft < itemViews.length) {
                delay += (itemViews.length - stepsLeft) * SLOW_STEP_TIME;
            }
            handler.postDelayed(this, delay);
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_lucky_monkey_panel, this);
        itemViews = new View[]{
                findViewById(R.id.panel_item1), findViewById(R.id.panel_item2), findViewById(R.id.panel_item3),
                findViewById(R.id.panel_item4), findViewById(R.id.panel_item5), findViewById(R.id.panel_item6),
                findViewById(R.id.panel_item7), findViewById(R.id.panel_item8)};
        tvCost = findViewById(R.id.panel_cost);
        findViewById(R.id.panel_draw).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a run are ignored.
                if (running) {
                    return;
                }
                if (canDraw) {
                    start();
                }
                // Called whether or not canDraw started the light.
                if (onDrawListener != null) {
                    onDrawListener.onDrawRequested();
                }
            }
        });
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    /**
     * The text under the draw button (the cost of one draw).
     */
    public void setTextView(String text) {
        tvCost.setText(text);
    }

    private void start() {
        running = true;
        stepsLeft = -1;
        handler.removeCallbacks(step);
        handler.post(step);
    }

    /**
     * Stops the running light on the cell at index (0-based) after at least one more round.
     */
    public void stopAt(int index) {
        // Ignored when not running or when a stop is already set.
        if (!running || stepsLeft >= 0) {
            return;
        }
        int count = itemViews.length;
        // Wraps any index into range: -1 becomes 7 with 8 cells.
        int target = ((index % count) + count) % count;
        // With 8 cells, current 2 and target 5: 8 + 3 = 11 steps, and (2 + 11) % 8 = 5. With
        // current -1 the formula still lands on the target.
        stepsLeft = count + ((target - current) % count + count) % count;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending steps, so onDrawFinished is not called after detaching.
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    public interface OnDrawListener {
        void onDrawRequested();

        void onDrawFinished();
    }
}
