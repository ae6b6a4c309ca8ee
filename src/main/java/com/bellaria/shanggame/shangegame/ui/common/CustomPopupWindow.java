/*
 * Builds a PopupWindow whose settings are gathered in a Builder's PopupParams and copied onto a
 * PopupHelper when create() runs. The helper owns the content view, and getWidth/getHeight report
 * that view's measured size, which apply() measures before create() returns. dismiss() sets the
 * activity window's alpha back to 1.0, undoing any dimming that apply set.
 */
package com.bellaria.shanggame.shangegame.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.bellaria.shanggame.shangegame.R;

public final class CustomPopupWindow extends PopupWindow {
    final PopupHelper helper;

    /** {@inheritDoc} */
    @Override
    public final int getWidth() {
        // The size comes from the UNSPECIFIED measure pass at the end of apply, not from the value
        // given to setWidth/setHeight.
        return helper.contentView.getMeasuredWidth();
    }

    /** {@inheritDoc} */
    @Override
    public final int getHeight() {
        return helper.contentView.getMeasuredHeight();
    }

    /**
     * Only Builder.create() makes instances, so every window has had PopupParams.apply run on it
     * before it is returned.
     */
    private CustomPopupWindow(Context context) {
        helper = new PopupHelper(context, this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // setWindowAlpha casts the builder's context to Activity, so dismissing a popup built from
        // any other Context throws ClassCastException.
        helper.setWindowAlpha(1.0f);
    }

    /** 设置子控件监听接口 */
    public interface ChildViewListener {

        /**
         * 当view提供的时候会调用此接口获取其内部子view，可以对其中的子view进行操作
         * @param view 子view
         */
        void getChildView(View view);
    }

    /** 建造者 */
    public static final class Builder {
        public ChildViewListener listener;

        private final PopupHelper.PopupParams params;

        public Builder(Context context) {
            params = new PopupHelper.PopupParams(context);
        }

        /*******************
         * 自定义删除需要的view
         * @return Builder
         */
        public final Builder useDeleteLayout() {
            // customView is cleared so that apply takes the layoutId branch and inflates the
            // delete layout.
            params.customView = null;
            params.layoutId = R.layout.popup_delete;

            return this;
        }

        /******************
         * 设置popup的大小
         *
         * @return Builder
         */
        public final Builder setSize() {
            // These values reach setWidth/setHeight unchanged, so they are pixels; apply uses them
            // only when both are non-zero.
            params.width = 140;
            params.height = 100;
            return this;
        }

        /** 设置子控件监听 */
        public final Builder setChildViewClick(ChildViewListener listener) {
            // apply calls this listener only when the content came from a layout id, not from a
            // custom view.
            this.listener = listener;
            return this;
        }

        public final Builder setOutsideCancelable() {
            // apply uses this same flag for setFocusable, so it also decides whether the popup
            // takes focus.
            params.outsideTouchable = true;
            return this;
        }

        public final Builder setAnimDown() {
            // The style is applied only while animate is true, so both fields are set together.
            params.animate = true;
            params.animStyle = R.style.AnimDown;
            return this;
        }

        public final CustomPopupWindow create() {
            final CustomPopupWindow popupWindow = new CustomPopupWindow(params.context);
            params.apply(popupWindow, listener);
            return popupWindow;
        }
    }
}
