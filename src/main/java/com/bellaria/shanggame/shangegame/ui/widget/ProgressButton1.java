/*
 * Draws a download-style button on top of ProgressBar's progress value. An int state chooses what
 * onDraw paints: a filled or outlined rounded rectangle, an optional progress fill clipped to that
 * shape, and a centred label. Clicks move the state among STATE_NORMAL, STATE_LOADING and
 * STATE_PROGRESS, and setState sets any state from outside. When progress reaches max while
 * loading, onDraw itself switches to STATE_INSTALL. The draw helpers share one Paint, rebuild the
 * rounded path on every call, and rely on contentWidth and contentHeight from onSizeChanged.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.bellaria.shanggame.shangegame.R;

public class ProgressButton1 extends ProgressBar implements View.OnClickListener {

    /**
     * Holds one of the STATE_* constants; onDraw's switch has no default branch, so any other
     * value draws nothing.
     */
    private int state = 0;
    private int strokeColor = Color.parseColor("#CDB07A");
    private int textColor = Color.parseColor("#FFE4B5");

    private int progressColor = Color.parseColor("#CDB07A");
    /**
     * Pixel size copied into both paints by the constructor and by setmProgressTextSize; assigning
     * the field alone does not change the paints.
     */
    private int textSize = 32;
    /**
     * minHeight and maxWidth are pixel caps that apply only when the measure spec mode is AT_MOST.
     */
    private int minHeight = 48;
    private int maxWidth = 96;
    /**
     * Replaced in the constructor by the styled attribute at index 0, with 6 as the fallback.
     */
    private int cornerRadius = 6;
    /**
     * Shared by the fill, stroke and progress helpers; each one sets the style and colour it needs
     * before drawing.
     */
    private Paint paint = new Paint();
    private Paint textPaint;
    private Path roundPath;
    private Path progressPath;
    /**
     * contentWidth and contentHeight are the view size minus padding. They stay 0 until the first
     * onSizeChanged, so a draw before layout produces a degenerate path.
     */
    private int contentWidth;
    private int contentHeight;
    /**
     * Set to 2 by buildRoundPath and used to inset both the rounded rectangle and the progress
     * rectangle.
     */
    private int strokeWidth;
    private RectF bounds;
    private StateChangeListener stateChangeListener;
    /**
     * Label for STATE_NORMAL; a null or empty value falls back to the built-in label.
     */
    String downloadText;

    public void setStateChangeListener(StateChangeListener listener){
        stateChangeListener = listener;
    }

    public interface StateChangeListener{

    }

    public ProgressButton1(Context context) {
        this(context, null);
    }

    public ProgressButton1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setAntiAlias(true);
        paint.setTextSize(textSize);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        // Reads the ProgressButton styleable; index 0 of that array is taken as an int corner
        // radius.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        cornerRadius = typedArray.getInt(0, 6);

        // Registers the view as its own click listener, so taps go through onClick's state table.
        setOnClickListener(this);
    }

    /**
     * Updates only the paints and requests neither layout nor redraw, so the new size shows on the
     * next measure or draw.
     */
    public void setmProgressTextSize(int progressTextSize) {
        this.textSize = progressTextSize;
        paint.setTextSize(textSize);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ProgressBar measures first, and its result stays for any axis whose mode is not AT_MOST.
        // For example, an AT_MOST width of 300 becomes min(96, 300) = 96.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (modeHeight == MeasureSpec.AT_MOST && modeWidth == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measureWidth(sizeWidth), measureHeight(sizeHeight));
        } else if (modeHeight == MeasureSpec.AT_MOST) {
            setMeasuredDimension(sizeWidth, measureHeight(sizeHeight));
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measureWidth(sizeWidth), sizeHeight);
        }
    }

    private int measureHeight(int sizeHeight) {
        // The height needed for text is the font's descent minus ascent plus 10dp. The result is
        // at least that and otherwise the spec size capped at minHeight. For example, with a text
        // height of 40 and a spec size of 100 the result is max(40, min(100, 48)) = 48, and with a
        // text height of 60 and a spec size of 40 it is 60.
        int textHeight = (int) (paint.descent() - paint.ascent()) + getTenDipPx();
        return Math.max(textHeight, Math.min(sizeHeight, minHeight));
    }

    private int measureWidth(int maxWidth) {
        // The parameter shadows the field, so this.maxWidth is the cap and the parameter is the
        // spec size.
        return Math.min(this.maxWidth, maxWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every draw helper works in these content coordinates after translating the canvas by the
        // left and top padding.
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // super.onDraw is not called, so ProgressBar's own drawable is not painted and every
        // visual comes from this switch.
        switch (state) {
            case STATE_NORMAL:
                drawFill(canvas, Color.parseColor("#CDB07A"));
                if(TextUtils.isEmpty(downloadText))
                    drawColoredText(canvas, "下载",Color.parseColor("#FFFFFF"));
                else
                    drawColoredText(canvas, downloadText,Color.parseColor("#FFFFFF"));
                break;
            case STATE_LOADING:
                drawFill(canvas, Color.parseColor("#D7D7D6"));
                drawProgress(canvas);
                // The percentage is computed in float and truncated. For example, progress 37 of
                // max 120 gives 30.83, which is shown as "30%".
                drawColoredText(canvas, TextUtils.concat(String.valueOf((int) (getProgress() * 1f / getMax() * 100)), "%").toString(),Color.parseColor("#FFFFFF"));
                // The switch to STATE_INSTALL happens during drawing. The posted redraw one second
                // later shows the install label, so the 100% frame stays visible for about a
                // second.
                if (getProgress() == getMax()) {
                    postInvalidateDelayed(1000);
                    state = STATE_INSTALL;
                }
                break;
            case STATE_PROGRESS:
                drawStroke(canvas);
                drawProgress(canvas);
                drawText(canvas, "继续");
                break;
            case STATE_INSTALL:
                drawStroke(canvas);
                drawText(canvas, "安装");
                break;
            case STATE_OPEN:
                drawStroke(canvas);
                drawText(canvas, "打开");
                break;
            case STATE_UPDATE:
                drawStroke(canvas);
                drawText(canvas, "更新");
                break;
            case STATE_WAITING:
                drawStroke(canvas);
                drawText(canvas, "等待中");
                break;
            case STATE_ERROR:
                drawStroke(canvas);
                drawText(canvas, "重新开始");
                break;
        }
    }

    public void setDownLoadText(String downLoadText){
        this.downloadText = downLoadText;
    }

    /**
     * Reuses a single Path. In content coordinates the rectangle is inset by strokeWidth on every
     * side, so a 200x60 content area gives (2,2)-(198,58).
     */
    private void buildRoundPath() {
        if (roundPath == null) {
            roundPath = new Path();
        } else {
            roundPath.reset();
        }

        strokeWidth = 2;
        bounds = new RectF(strokeWidth, strokeWidth, contentWidth - strokeWidth, contentHeight - strokeWidth);
        roundPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
        roundPath.close();
    }

    private void buildProgressPath(int maxWidth) {
        if (progressPath == null) {
            progressPath = new Path();
        } else {
            progressPath.reset();
        }
        // maxWidth here is the progress width in pixels, not the measuring cap; the rectangle runs
        // from the left inset to that width minus strokeWidth.
        RectF progressBound = new RectF(strokeWidth, strokeWidth, maxWidth - strokeWidth, contentHeight - strokeWidth);
        progressPath.addRect(progressBound, Path.Direction.CCW);
    }

    private void drawProgress(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);

        // Scales progress to the content width: with contentWidth 200, progress 50 and max 100,
        // the result is 100 px.
        int progressWidth = (int) (contentWidth * (getProgress() * 1f / getMax()));
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // buildRoundPath must run before buildProgressPath, because it sets the strokeWidth that
        // the progress rectangle uses.
        buildRoundPath();
        canvas.clipPath(roundPath);
        buildProgressPath(progressWidth);
        // Intersecting the rounded clip with the progress rectangle keeps the bar's left corners
        // rounded. drawColor then fills the whole remaining clip, and restore undoes both the clip
        // and the translation.
        canvas.clipPath(progressPath, Region.Op.INTERSECT);
        canvas.drawColor(progressColor);

        canvas.restore();
    }

    private void drawStroke(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        buildRoundPath();
        canvas.drawPath(roundPath, paint);
        canvas.restore();
    }

    /**
     * colorId is a colour int passed straight to setColor, not a resource id.
     */
    private void drawFill(Canvas canvas,int colorId) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colorId);
        buildRoundPath();
        canvas.drawPath(roundPath, paint);
        canvas.restore();
    }

    private void drawText(Canvas canvas, String s) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        textPaint.setColor(textColor);
        int textWidth = (int) textPaint.measureText(s);
        int textHeight = (int) (textPaint.descent() + textPaint.ascent());
        // ascent is negative, so descent + ascent is negative, and subtracting half of it lowers
        // the baseline by half the glyph height. For example, with ascent -30 and descent 8 the
        // baseline sits 11 px below centre.
        canvas.drawText(s, contentWidth / 2 - textWidth / 2, contentHeight / 2 - textHeight / 2, textPaint);
        canvas.restore();
    }

    private void drawColoredText(Canvas canvas, String s,int colorId) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Same centring as drawText, but with a caller-chosen colour instead of textColor.
        textPaint.setColor(colorId);
        int textWidth = (int) textPaint.measureText(s);
        int textHeight = (int) (textPaint.descent() + textPaint.ascent());
        canvas.drawText(s, contentWidth / 2 - textWidth / 2, contentHeight / 2 - textHeight / 2, textPaint);
        canvas.restore();
    }

    @Override
    public void onClick(View v) {
        // A click in STATE_NORMAL starts loading only at progress 0. STATE_LOADING and
        // STATE_PROGRESS toggle while progress is below max, and STATE_WAITING is left unchanged.
        // Progress equal to max in any state not matched earlier becomes STATE_INSTALL, and a
        // click in STATE_NORMAL with progress between 0 and max changes nothing.
        int progress = getProgress();
        int max = getMax();
         if (progress == 0 && state == STATE_NORMAL) {
             state = STATE_LOADING;

             if(null!=stateChangeListener){
             }
        } else if (progress >= 0 && progress < max && state == STATE_LOADING) {
            state = STATE_PROGRESS;
            if(null!=stateChangeListener){
            }
        } else if (progress >= 0 && progress < max && state == STATE_PROGRESS) {
            state = STATE_LOADING;
            if(null!=stateChangeListener){
            }
        } else if (progress >= 0 && progress < max && state == STATE_WAITING) {

        } else if (progress == max) {
            state = STATE_INSTALL;
        }
        // A redraw is posted after every click, including clicks that left the state unchanged.
        postInvalidateDelayed(40);
    }

    /**
     * These values drive both onDraw's switch and onClick's transitions.
     */
    public final static int STATE_NORMAL = 0;//开始下载
    public final static int STATE_LOADING = 1;//下载中
    public final static int STATE_PROGRESS = 2;//暂停
    public final static int STATE_INSTALL = 3;//安装
    public final static int STATE_OPEN = 4;//打开
    public final static int STATE_UPDATE = 5;//更新
    public final static int STATE_WAITING = 6;//等待中
    public final static int STATE_ERROR = 7;//重新开始

    public final void setState(int progressState) {
        // Accepts any int without checking it against the STATE_* constants.
        state = progressState;
        postInvalidateDelayed(10);
    }

    public final int getState() {
        // Every read also schedules a redraw 10 ms later.
        postInvalidateDelayed(10);
        return state;
    }



    private int getTenDipPx() {
        // Converts 10dp to pixels, truncating: a density of 2.75 gives 27.
        return (int) (10 * getContext().getResources().getDisplayMetrics().density);
    }

}
