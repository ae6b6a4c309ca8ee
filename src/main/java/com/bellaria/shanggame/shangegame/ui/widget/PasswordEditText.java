/*
 * An EditText that draws an underline along its bottom edge and treats a finger lift over its
 * right compound drawable as a clear action. That action empties the text, turns off focusability
 * and notifies the registered listener. A lift anywhere else turns focusability back on so the
 * field can be edited again.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bellaria.shanggame.shangegame.R;

public class PasswordEditText extends EditText {

    private OnDropArrowClickListener dropArrowListener;
    private Paint linePaint;
    /**
     * Index 2 of getCompoundDrawables() is the right-hand drawable, since the array is ordered
     * left, top, right, bottom.
     */
    final int drawableIndex = 2;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.y1));
        linePaint.setColor(getResources().getColor(R.color.color_main));
        linePaint.setStyle(Paint.Style.STROKE);
        // setColor replaces the color set a few lines above, so the underline is drawn in
        // colorwhite1.
        linePaint.setColor(context.getResources().getColor(R.color.colorwhite1));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Drawable drawable = getCompoundDrawables()[drawableIndex];
                if (null != drawable) {
                    // a tap on the right-hand drawable clears the text
                    if (event.getX() >= (getWidth() - getPaddingRight() - drawable.getIntrinsicWidth())) {
                        // Focusability is turned off before super.onTouchEvent runs, so the same
                        // tap that clears the field does not also focus it.
                        setFocusableInTouchMode(false);
                        setFocusable(false);
                        setText("");
                        if (dropArrowListener != null) dropArrowListener.onDropArrowClick();
                    } else {
                        setFocusableInTouchMode(true);
                        setFocusable(true);
                    }
                }
                break;
        }
        // Every event still reaches the EditText's own handling, including the tap that cleared
        // the text.
        return super.onTouchEvent(event);
    }

    public void setOnDropArrowClickListener(OnDropArrowClickListener listener) {
        this.dropArrowListener = listener;
    }

    public interface OnDropArrowClickListener {
        void onDropArrowClick();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits one pixel above the bottom edge and runs the full width, with a thickness
        // taken from dimension y1.
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, linePaint);
    }
}
