/*
 * Gives an ImageView a light-grey circular background with a drop shadow. On Lollipop and later it
 * uses a plain oval and view elevation. On older versions ShadowOval draws a radial-gradient ring
 * under a smaller filled circle, a paint shadow layer is added, and the view is padded and
 * enlarged by the shadow radius. shadowRadius is shared between the outer class and the inner
 * shape.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("ViewConstructor")
public class RefreshCircleImageView extends ImageView {

    /**
     * Set to 3.5dp in the constructor and overwritten by ShadowOval's constructor with its
     * argument; onMeasure also uses it before Lollipop.
     */
    int shadowRadius;

    final class ShadowOval extends OvalShape {
        private Paint shadowPaint = new Paint();
        private RadialGradient shadowGradient;

        ShadowOval(int radius) {
            shadowRadius = radius;
            // The gradient built here uses the shape's initial rect and is rebuilt by onResize
            // once the drawable has real bounds.
            updateGradient((int) super.rect().width());
        }

        @Override protected final void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }

        @Override public final void draw(Canvas canvas, Paint paint) {
            final View view = RefreshCircleImageView.this;
            final int viewWidth = view.getWidth();
            final int viewHeight = view.getHeight();

            // Both circles are centred in the view and sized from its width only. With width 40
            // and shadowRadius 7, the shadow circle has radius 20 and the fill circle has radius
            // 13, which leaves a 7 px gradient ring.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2,
                    viewWidth / 2 - shadowRadius, paint);
        }

        private void updateGradient(int width) {
            // The gradient is centred at width/2 with radius shadowRadius and fades from
            // translucent black to transparent; CLAMP holds the transparent end beyond that
            // radius.
            shadowGradient = new RadialGradient(width / 2, width / 2, shadowRadius, new int[] {0x3D000000,0}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(shadowGradient);
        }
    }

    public RefreshCircleImageView(Context context) {
        super(context);

        final float density = getResources().getDisplayMetrics().density;
        // These offsets are used only by the pre-Lollipop shadow layer.
        final int shadowYOffset = (int) (density * 1.75f);
        final int shadowXOffset = (int) (density * 0);

        shadowRadius = (int) (density * 3.5f);

        ShapeDrawable circle;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            circle = new ShapeDrawable(new OvalShape());
            setElevation(density * 4);
        } else {
            final ShadowOval oval = new ShadowOval(shadowRadius);
            circle = new ShapeDrawable(oval);
            // A software layer is needed because setShadowLayer on shapes is not drawn by
            // hardware-accelerated canvases on these older versions.
            setLayerType(LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1E000000);
            final int padding = shadowRadius;

            setPadding(padding, padding, padding, padding);
        }
        // The fill colour is set after the version branch, so it applies to both kinds of oval.
        circle.getPaint().setColor(0xfffafafa);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(circle);
        } else {
            setBackgroundDrawable(circle);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Adds shadowRadius on each side to the size ImageView measured: 40 becomes 40 + 2*7 =
            // 54.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius*2, getMeasuredHeight()
                    + shadowRadius*2);
        }
    }
}
