/*
 * Holds a popup's content view and copies settings onto its PopupWindow. PopupParams gathers the
 * builder's values; apply then chooses the content source, sets the size, background, focus,
 * dimming and animation, hands the content view to the listener and measures it, so that the
 * popup's size can be read before it is shown. setWindowAlpha changes the alpha of the whole
 * activity window, so the context must be an Activity.
 */
package com.bellaria.shanggame.shangegame.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupHelper {

    private Context context; // 上下文
    /**
     * Only one of customView and layoutId is used at a time; apply clears whichever one it does
     * not use.
     */
    View customView; // 自定义view对象
    int layoutId; // 布局id
    View contentView;
    PopupWindow popupWindow;
    private Window window;

    PopupHelper(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /************************
     * 根据布局id或自定义view设置contentView
     */
    final void updateContentView() {
        // A non-zero layoutId takes precedence over customView, and each call inflates a fresh
        // view.
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else if (customView != null) {
            contentView = customView;
        }
        popupWindow.setContentView(contentView);
    }

    final void setWindowAlpha(float alpha) {
        // The cast throws ClassCastException for a Context that is not an Activity.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    static final class PopupParams {
        public Context context;
        public View customView;
        public int layoutId;

        public int width, height;
        public int animStyle;
        public boolean animate;

        /**
         * Defaults to true, so a popup closes on an outside touch and takes focus unless this is
         * switched off.
         */
        public boolean outsideTouchable = true;
        public boolean dimBackground;
        public float dimAmount;

        public PopupParams(Context context) {
            this.context = context;
        }

        /** 直接将本类的属性都设置到popupWindow上 */
        public void apply(CustomPopupWindow popupHelper, CustomPopupWindow.ChildViewListener listener) {
            PopupHelper helper = popupHelper.helper;

            // customView is checked first, so it wins when both a view and a layout id are set.
            if (customView != null) {
                helper.customView = customView;
                helper.layoutId = 0; // 清空其他的view设置，使用最后设置
                helper.updateContentView();
            } else if (layoutId != 0) {
                helper.customView = null; // 清空其他的view设置，使用最后设置
                helper.layoutId = layoutId;
                helper.updateContentView();
            } else {
                // 必须设置一个contentView
                throw new IllegalArgumentException("PopupView's contentView is null");
            }

            // If either dimension is 0, both fall back to WRAP_CONTENT; for example, width 140
            // with height 0 gives a popup that wraps its content in both directions.
            if (width == 0 || height == 0) {
                helper.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                helper.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                helper.popupWindow.setWidth(width);
                helper.popupWindow.setHeight(height);
            }

            // One flag controls both outside-touch dismissal and focus.
            final boolean canTouch = outsideTouchable;

            // A fully transparent background drawable is set before outside touch is enabled.
            helper.popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // 设置点击屏幕其他地方弹出框消失
            helper.popupWindow.setOutsideTouchable(canTouch);
            // 设置让popupWindow获取焦点
            helper.popupWindow.setFocusable(canTouch);

            // dimAmount becomes the window's alpha as it is, so 1.0 means no dimming; dismiss()
            // restores 1.0.
            if (dimBackground) {
                helper.setWindowAlpha(dimAmount);
            }
            if (animate) {
                helper.popupWindow.setAnimationStyle(animStyle);
            }

            // This checks the layoutId field of PopupParams, so a popup built from customView
            // never calls the listener.
            if (listener != null && layoutId != 0) {
                listener.getChildView(popupHelper.helper.contentView);
            }

            // 先测量PopupWindow还未弹出时的宽高，getWidth()/getHeight()依赖测量结果
            popupHelper.helper.contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
        }
    }
}
