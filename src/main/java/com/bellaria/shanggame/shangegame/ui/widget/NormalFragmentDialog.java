/*
 * Builds the prompt in onCreateView from the public fields and from the texts and listeners passed
 * to the two setters, so everything must be set before the view is created. The message view shows
 * message, or tip when message is empty, and an empty title or message hides its view. A button
 * without a listener just dismisses; a button with one runs only that listener, which then has to
 * dismiss the dialog itself.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;

/**
 * Two-button prompt. title, message (or tip) and the button texts are set before show(); an empty
 * button text keeps the layout's label.
 */
public class NormalFragmentDialog extends DialogFragment {

    public String title;
    public String message;
    public String tip;
    /**
     * Applied to the fragment through setCancelable; cancelOutside goes to the dialog window only.
     */
    public boolean cancelable = true;
    public boolean cancelOutside = true;

    private String negativeText;
    private String positiveText;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    /**
     * Returns this so both buttons can be set in one chain, e.g. new
     * NormalFragmentDialog().setNegativeButton(...).setPositiveButton(...).
     */
    public NormalFragmentDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public NormalFragmentDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setCancelable(cancelable);
        // getDialog() is null when the fragment is shown as a plain embedded view, so the window
        // settings are skipped then.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelOutside);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_normal, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.normal_dialog_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.normal_dialog_message);
        TextView tvNegative = (TextView) view.findViewById(R.id.normal_dialog_negative);
        TextView tvPositive = (TextView) view.findViewById(R.id.normal_dialog_positive);
        showText(tvTitle, title);
        showText(tvMessage, TextUtils.isEmpty(message) ? tip : message);
        if (!TextUtils.isEmpty(negativeText)) {
            tvNegative.setText(negativeText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            tvPositive.setText(positiveText);
        }
        tvNegative.setOnClickListener(negativeListener != null ? negativeListener : v -> dismiss());
        tvPositive.setOnClickListener(positiveListener != null ? positiveListener : v -> dismiss());
        return view;
    }

    private static void showText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly so a view hidden earlier shows again when text is present.
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
