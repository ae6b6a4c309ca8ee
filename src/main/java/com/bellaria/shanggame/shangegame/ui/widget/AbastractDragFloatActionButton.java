/*
 * Floating button that a subclass fills through getLayoutId and bindView, which the constructor
 * calls before any subclass constructor body runs. Subclass fields are therefore not yet set when
 * those two run. On touch down it records the finger position and the parent's size. While the
 * finger moves, it shifts the view by each raw delta, clamped inside the parent. On release it
 * snaps to the left or right screen edge and keeps the top at least 40 pixels down. Drags are
 * consumed, while taps fall through to the default touch handling.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bellaria.shanggame.shangegame.utils.ScreenUtils;

public abstract class AbastractDragFloatActionButton extends RelativeLayout {


    public abstract void bindView(View rootView);
    public abstract int getLayoutId();

    /**
     * Raw screen coordinates of the last applied position; updated on DOWN and after each applied
     * move, so dx and dy are per-step increments.
     */
    private int lastRawX, lastRawY;
    /**
     * Reset on DOWN; once a move changes the position it stays true until the next DOWN.
     */
    private boolean dragging;
    /**
     * Parent size is captured on each DOWN, while the screen width is read once at construction.
     */
    private int parentHeight, parentWidth, screenWidth;

    public AbastractDragFloatActionButton(Context context) {
        this(context, null, 0);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = ScreenUtils.getScreenWidth(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's views directly to it.
        View rootView = mInflater.inflate(getLayoutId(), this);
        bindView(rootView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量子视图
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first child is placed, at the top-left at its measured size; the inflated
        // layout must add at least one child, or getChildAt(0) is null.
        View childView = getChildAt(0);
        childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int rawX = (int) e.getRawX();
        int rawY = (int) e.getRawY();
        // Masking strips the pointer index bits, so secondary-pointer actions do not match these
        // cases.
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            // 手指落下
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                // Stops the parent from taking over the gesture, so the MOVE events reach this
                // view.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                if (getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    parentHeight = viewGroup.getHeight();
                    parentWidth = viewGroup.getWidth();
                }
                break;
            // 手指移动
            case MotionEvent.ACTION_MOVE:
                // With no parent size, from no parent at DOWN or a zero-size parent, the view
                // cannot be clamped, so it is not moved.
                // 拖动判断
                if (parentHeight > 0 && parentWidth > 0) {
                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;
                    // With integer deltas, any nonzero dx or dy gives a distance of at least 1;
                    // for example dx=1, dy=0 gives 1, so dragging becomes true.
                    dragging |= (int) Math.sqrt(dx * dx + dy * dy) > 0;
                    // 拖动相应
                    if (dragging) {
                        // The new position is the current position plus the raw delta, clamped to
                        // 0 through parent size minus view size; for example, with parent width
                        // 1080 and view width 200, a newX of 950 becomes 880.
                        float newX = dx + getX();
                        float newY = dy + getY();
                        if (newX < 0) {
                            newX = 0;
                        } else if (newX > parentWidth - getWidth()) {
                            newX = parentWidth - getWidth();
                        }
                        if (newY < 0) {
                            newY = 0;
                        } else if (newY > parentHeight - getHeight()) {
                            newY = parentHeight - getHeight();
                        }
                        setX(newX);
                        setY(newY);
                        // The reference point moves only when the view moved, keeping the view's
                        // motion in step with the finger.
                        lastRawX = rawX;
                        lastRawY = rawY;
                    }
                }
                break;

            // 手指抬起
            case MotionEvent.ACTION_UP:
                // Integer half of the screen width decides the side; with screen 1080, x=500 snaps
                // to 0, and x=600 snaps to 1080 minus the view width.
                if (getX() < screenWidth / 2)
                    setX(0);
                else
                    setX(screenWidth - getWidth());

                // Keeps the view's top at least 40 pixels from the parent's top.
                if(getY() < 40)
                    setY(40);

                // Pressed state remains only for taps, so a drag does not leave the view looking
                // pressed.
                setPressed(!dragging);
                break;
        }
        // While dragging, events are consumed here; DOWN always has dragging false, so the default
        // handling still sees it and can produce clicks.
        return dragging || super.onTouchEvent(e);
    }
}
