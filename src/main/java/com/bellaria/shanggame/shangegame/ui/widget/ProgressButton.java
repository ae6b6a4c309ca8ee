/*
 * A ProgressBar drawn as a rounded download button whose look and label depend on an int state.
 * onDraw picks the drawing for the current state. In the progress state it fills a rounded
 * background, paints the completed fraction clipped to the rounded shape, prints the percentage,
 * and switches itself to install once progress reaches max. Taps go through onClick, which toggles
 * between progress and pause and forwards the action to a StateChangeListener. Callers set the
 * other states through setState. Text is scaled against a 750x1334 reference screen, and all
 * drawing is offset by the padding into a content area computed in onSizeChanged.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;

/**
 * 下载按钮
 */
public class ProgressButton extends ProgressBar implements View.OnClickListener{

    /**
     * Reused between draws and rebuilt from the measured size every time an outline, fill or
     * progress is painted.
     */
    private Path roundPath;
    //进度条的颜色
    private int strokeColor;
    //进度条的背影色
    private int backgroundColor;
    //进度的进度颜色
    private int progressColor;
    private int textSize;

    /**
     * Used by measureHeight only as an upper limit on the requested size; the text height plus
     * padding can still exceed it.
     */
    private int minHeight;

    /**
     * Caps the width only when the parent passes an AT_MOST width spec.
     */
    private int maxWidth;


    private int cornerRadius;
    /**
     * Stays 0 until the first buildRoundPath call sets it to 2; both paths are inset by this
     * amount.
     */
    private int strokeWidth;

    private RectF roundRect;
    /**
     * Size minus padding, set in onSizeChanged; both are 0 before the first layout.
     */
    private int contentWidth, contentHeight;

    private Paint strokePaint;
    private Paint textPaint;
    private Path progressPath;

    private int state = STATE_FLAG_START;

    private StateChangeListener stateChangeListener;

    //当前状态
    public static final int STATE_FLAG_START = 0;
    public static final int STATE_FLAG_PROGRESS = 1;
    public static final int STATE_FLAG_PAUSE = 2;
    public static final int STATE_FLAG_INSTALL = 3;
    public static final int STATE_FLAG_OPEN = 4;
    public static final int STATE_FLAG_UPDATE = 5;
    public static final int STATE_FLAG_WAIT = 6;
    public static final int STATE_FLAG_RESTART = 7;
    //下载按钮自身下载图标文字
    DownloadText downloadText = new DownloadText();

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //进度条的颜色
        strokeColor = Color.parseColor("#CDB07A");
        //进度条的背影色
        backgroundColor = Color.parseColor("#FFE4B5");
        //进度的进度颜色
        progressColor = Color.parseColor("#CDB07A");
        // Given in reference-screen units and converted to pixels a few lines below.
        textSize = 28;

        minHeight = 48;

        maxWidth = 96;

        cornerRadius = 6;
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // On a 1080x1920 screen the factors are 1.44 and about 1.439; the smaller one times 28
        // gives 40.3, which rounds to 40 px.
        textSize = scaleForScreen(textSize);
        strokePaint.setTextSize(textSize);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        // Reads the first attribute of the ProgressButton styleable, with 6 when it is absent.
        cornerRadius = a.getInt(0, 6);
        // The view is its own click listener, so every tap lands in onClick.
        setOnClickListener(this);
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public void setmProgressTextSize(int textSize) {
        this.textSize = scaleForScreen(textSize);
        strokePaint.setTextSize(this.textSize);
        textPaint.setTextSize(this.textSize);
    }

    /**
     * Uses the smaller of the width and height ratios to the 750x1334 reference, so scaled text
     * fits both directions on screens with a different aspect ratio.
     */
    private static int scaleForScreen(int textSize) {
        WindowManager windowManager =
                (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float wFactor = displayMetrics.widthPixels / 750f;
        float hFactor = displayMetrics.heightPixels / 1334f;

        return Math.round(Math.min(wFactor, hFactor) * textSize);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first; its result is kept for EXACTLY and UNSPECIFIED specs, and
        // only AT_MOST dimensions are replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measureWidth(widthSize), measureHeight(heightSize));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, measureHeight(heightSize));
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(measureWidth(widthSize), heightSize);
        }
    }

    private int measureHeight(int size) {
        // Ascent is negative, so descent minus ascent is the full text height.
        int h = (int) (strokePaint.descent() - strokePaint.ascent());

        h = h + getDensityPadding();

        // With text 40 px high and density 3, h is 70; with a size of 200 the limit is min(200,
        // 48) = 48, so the result is 70. The height never drops below text plus padding.
        return Math.max(h, Math.min(size, minHeight));
    }

    private int measureWidth(int size) {
        return Math.min(maxWidth, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        switch (state){
            case STATE_FLAG_START:
                // Start state: a solid filled shape with a white label.
                drawFill(canvas,Color.parseColor("#CDB07A"));
                if(TextUtils.isEmpty(downloadText.text)){
                    drawCenteredTextColor(canvas, "\u4e0b\u8f7d",Color.parseColor("#FFFFFF"));
                }else {
                    drawCenteredTextColor(canvas, downloadText.text,Color.parseColor("#FFFFFF"));
                }
                break;
            case STATE_FLAG_PROGRESS:
                drawFill(canvas,Color.parseColor("#D7D7D6"));
                drawProgress(canvas);
                drawCenteredTextColor(canvas,
                        TextUtils.concat(
                                String.valueOf((int) (100 * (1.0f * getProgress() / getMax()))),
                                "%").toString(),Color.parseColor("#FFFFFF"));

                // Reaching max switches to install here without calling the listener; the
                // one-second delayed redraw then shows the install drawing.
                if (getProgress() == getMax()) {
                    state = STATE_FLAG_INSTALL;
                    postInvalidateDelayed(1000);
                }
                break;
            case STATE_FLAG_PAUSE:
                // The fill and progress are drawn after the outline and first label, so they cover
                // them and the white label is drawn last on top.
                drawOutline(canvas);
                drawCenteredText(canvas, "\u7ee7\u7eed");
                drawFill(canvas,Color.parseColor("#D7D7D6"));
                drawProgress(canvas);
                drawCenteredTextColor(canvas, "\u7ee7\u7eed",Color.parseColor("#FFFFFF"));
                break;
            case STATE_FLAG_INSTALL:
                // The remaining states draw only the stroked outline with a label in color_main.
                drawOutline(canvas);
                drawCenteredText(canvas, "\u5b89\u88c5");
                break;
            case STATE_FLAG_OPEN:
                drawOutline(canvas);
                drawCenteredText(canvas, "\u6253\u5f00");
                break;
            case STATE_FLAG_UPDATE:
                drawOutline(canvas);
                drawCenteredText(canvas, "\u66f4\u65b0");
                break;
            case STATE_FLAG_WAIT:
                drawOutline(canvas);
                drawCenteredText(canvas, "\u7b49\u5f85\u4e2d");
                break;
            case STATE_FLAG_RESTART:
                drawOutline(canvas);
                drawCenteredText(canvas, "\u91cd\u65b0\u5f00\u59cb");
                break;
        }
    }

    public static final class DownloadText {
        public String text = "";
    }
    public void setDownLoadText(String text){
        downloadText.text = text;
    }

    /**
     * 衍生Path为圆角矩形，留出paint宽度
     */
    private void buildRoundPath() {
        if (roundPath == null) {
            roundPath = new Path();
        } else {
            roundPath.reset();
        }

        // Until this runs once, strokeWidth is 0, so the first drawOutline call sets a zero stroke
        // width on the paint.
        strokeWidth = 2;

        // Inset by strokeWidth on every side so a stroke centred on the path edge is not cut off
        // by the view bounds.
        roundRect = new RectF(
                strokeWidth,  // 左上角x
                strokeWidth,  // 左上角y
                getMeasuredWidth() - strokeWidth, // 右下角x
                getMeasuredHeight() - strokeWidth // 右下角y
        );

        roundPath.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CCW);
        roundPath.close();
    }

    private void buildProgressPath(int progressWidth) {
        if (progressPath == null) {
            progressPath = new Path();
        } else {
            progressPath.reset();
        }

        // The progress rectangle spans the content height. When progressWidth is below 2 *
        // strokeWidth, right is less than left and nothing is painted.
        RectF progressRect =
                new RectF(strokeWidth,
                        strokeWidth,
                        progressWidth - strokeWidth,
                        contentHeight - strokeWidth);

        progressPath.addRect(progressRect, Path.Direction.CCW);
    }

    /**
     * 画进度条
     */
    private void drawProgress(Canvas canvas) {
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(progressColor);
        // With a content width of 200 and progress 30 of 100, progressWidth is 60 px.
        int progressWidth = (int) (contentWidth * (1.0f * getProgress() / getMax()));
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        buildRoundPath();
        //生成圆角矩形背景色
        canvas.clipPath(roundPath);
        // 构造上层path
        buildProgressPath(progressWidth);
        // 选择插集，下层不规则裁剪
        canvas.clipPath(progressPath, Region.Op.INTERSECT);
        // drawColor fills the whole current clip, which is the overlap of the rounded shape and
        // the progress rectangle.
        canvas.drawColor(progressColor);
        // restore drops the clips and the translation, so later text drawing is neither clipped
        // nor offset twice.
        canvas.restore();
    }

    /**
     * 画轮廓
     */
    private void drawOutline(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        buildRoundPath();
        canvas.drawPath(roundPath, strokePaint);
        canvas.restore();
    }

    /**
     * 由path路径填充
     */
    private void drawFill(Canvas canvas,int color) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(color);
        buildRoundPath();
        canvas.drawPath(roundPath, strokePaint);
        canvas.restore();
    }

    private void drawCenteredText(Canvas canvas, String text) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        textPaint.setColor(getContext().getResources().getColor(R.color.color_main));
        int w = (int) textPaint.measureText(text);
        // Ascent is negative, so h is usually negative. With ascent -30 and descent 8, h is -22
        // and the baseline lands 11 px below the centre, which centres the glyphs vertically.
        int h = (int) (textPaint.descent() + textPaint.ascent());
        canvas.drawText(text,
                (contentWidth / 2 - w / 2),
                (contentHeight / 2 - h / 2),
                textPaint);

        canvas.restore();
    }

    private void drawCenteredTextColor(Canvas canvas, String text,int color) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        textPaint.setColor(color);
        int w = (int) textPaint.measureText(text);
        int h = (int) (textPaint.descent() + textPaint.ascent());
        canvas.drawText(text,
                (contentWidth / 2 - w / 2),
                (contentHeight / 2 - h / 2),
                textPaint);

        canvas.restore();
    }

    @Override
    public void onClick(View v) {
        com.blankj.utilcode.util.LogUtils.d(new Object[]{"\u4e0b\u8f7d\u72b6\u6001\uff1a" + state});
        int progress = getProgress();
        int max = getMax();
        // A first tap only notifies the listener and leaves the state unchanged; the caller has to
        // move the button into the progress state.
        if (progress == 0 && state == STATE_FLAG_START) {//准备下载
            if(null != stateChangeListener){
                stateChangeListener.onStart();
            }
        } else if (progress >= 0 && progress < max && state == STATE_FLAG_PROGRESS) {//下载中
            // Taps while downloading pause the download, and taps while paused resume it through
            // onStart. Both branches require progress below max.
            state = STATE_FLAG_PAUSE;
            if(null != stateChangeListener){
                stateChangeListener.onPause();
            }
        } else if (progress >= 0 && progress < max && state == STATE_FLAG_PAUSE) {//下载暂停
            state = STATE_FLAG_PROGRESS;
            if(null != stateChangeListener){
                stateChangeListener.onStart();
            }
        }else if (progress >= 0 && progress < max && state == STATE_FLAG_WAIT) {//下载等待中

        } else if (progress == max && state != STATE_FLAG_OPEN && state != STATE_FLAG_UPDATE) {//下载完成
            // A tap at full progress moves to install, unless the state is open or update.
            state = STATE_FLAG_INSTALL;
            if(null != stateChangeListener){
                stateChangeListener.onInstall();
            }
        } else //异常状态
        {
            if (state == STATE_FLAG_INSTALL) {//可以安装
                if(null != stateChangeListener){
                    stateChangeListener.onInstall();
                }
            } else if (state == STATE_FLAG_OPEN) {//可以打开
                if(null != stateChangeListener){
                    stateChangeListener.onOpen();
                }
            } else if (state == STATE_FLAG_UPDATE) {//可以更新
            } else if (state == STATE_FLAG_RESTART){
                if(null != stateChangeListener){
                    stateChangeListener.onRestart();
                }
            } else if(state == STATE_FLAG_START) {
                if(null != stateChangeListener){
                    stateChangeListener.onStart();
                }
            }
        }
        // Redraws shortly after the tap so the new state shows.
        postInvalidateDelayed(40);
    }

    /**
     * The value is not checked; a number outside the state constants matches no case in onDraw,
     * and nothing is drawn.
     */
    public final void setState(final int state) {
        this.state = state;
        postInvalidateDelayed(10);
    }

    public final int getState() {
        // Reading the state also schedules a redraw.
        postInvalidateDelayed(10);
        return state;
    }

    public static interface StateChangeListener{
        public void onPause();
        public void onInstall();
        public void onStart();
        public void onRestart();
        public void onOpen();
    }

    /**
     * Converts 10 dp to pixels; at density 3 this is 30.
     */
    private int getDensityPadding(){
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        return  (int)(10*density);
    }
}
