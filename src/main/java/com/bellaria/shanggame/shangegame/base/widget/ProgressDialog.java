/*
 * Builds a loading dialog entirely in code: a centred spinner above a text line that setMsg fills.
 */
package com.bellaria.shanggame.shangegame.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的对话框: 一个圈圈和一行提示语
 */
public class ProgressDialog extends Dialog {

    private final TextView tvMsg;

    public ProgressDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, which the constructor calls last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches don't close it, but the back key still does, since setCancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 16 dp in pixels: density 2.0 gives 32 px, and 1.5 gives 24.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        tvMsg = new TextView(activity);
        tvMsg.setGravity(Gravity.CENTER);
        content.addView(tvMsg);
        setContentView(content);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }
}
