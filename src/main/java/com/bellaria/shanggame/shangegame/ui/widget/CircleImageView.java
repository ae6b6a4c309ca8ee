/*
 * Draws only a filled circle painted with a shader built from the current image, so the image
 * appears cropped to a circle inside the padding. Each image setter turns the drawable into a
 * bitmap and rebuilds the shader, and a size change rebuilds it again because the crop matrix
 * depends on the view size. The bitmap and the paint's shader are the state shared between setting
 * an image and drawing.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片居中裁剪后画在一个圆里
 */
public class CircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the drawable itself never appears; with no bitmap only
        // the background shows.
        if (bitmap == null) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The diameter is the shorter side, so a 100 x 60 content area gives a circle of radius 30
        // centred in it.
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, bitmapPaint);
    }

    private void initBitmap() {
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    private void updateShader() {
        //父类构造时字段尚未初始化，等 onSizeChanged 再设置
        if (bitmapPaint == null) {
            return;
        }
        if (bitmap == null) {
            bitmapPaint.setShader(null);
            invalidate();
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Before the first layout the size is 0, so the shader is set without a matrix and gets
        // rebuilt in onSizeChanged.
        if (width > 0 && height > 0) {
            //居中裁剪
            float scale = Math.max(width / bitmap.getWidth(), height / bitmap.getHeight());
            float dx = (width - bitmap.getWidth() * scale) / 2f;
            float dy = (height - bitmap.getHeight() * scale) / 2f;
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(dx + getPaddingLeft(), dy + getPaddingTop());
            shader.setLocalMatrix(shaderMatrix);
        }
        bitmapPaint.setShader(shader);
        invalidate();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // Uses the drawable's own bitmap rather than drawing a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        //颜色等没有固有尺寸的图画成 2x2
        int w = Math.max(drawable.getIntrinsicWidth(), 2);
        int h = Math.max(drawable.getIntrinsicHeight(), 2);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return result;
    }
}
