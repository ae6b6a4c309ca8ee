/*
 * Builds the dialog's view in onCreate from the stored message and the public title and
 * button-text fields, then routes both buttons to one listener with a flag. An empty title hides
 * the title view, and an empty button text leaves the layout's own label in place.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;

/**
 * A question with a negative and a positive button; the listener hears which one was pressed and
 * dismisses the dialog itself. title, negativeText and positiveText are read when it is shown.
 */
public class ConfirmDialog extends Dialog {

    public String title;
    public String negativeText;
    public String positiveText;
    private final String message;
    private final ConfirmListener listener;

    public ConfirmDialog(Context context, String message, ConfirmListener listener) {
        super(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        TextView tvTitle = findViewById(R.id.confirm_title);
        TextView tvMessage = findViewById(R.id.confirm_message);
        TextView tvNegative = findViewById(R.id.confirm_negative);
        TextView tvPositive = findViewById(R.id.confirm_positive);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        if (!TextUtils.isEmpty(negativeText)) {
            tvNegative.setText(negativeText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            tvPositive.setText(positiveText);
        }
        // Passes false for the negative button and true for the positive one, together with this
        // dialog.
        tvNegative.setOnClickListener(v -> listener.onClick(this, false));
        tvPositive.setOnClickListener(v -> listener.onClick(this, true));
    }

    public interface ConfirmListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
