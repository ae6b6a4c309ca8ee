/*
 * Dialog that shows one message passed to its constructor and has a single button that dismisses
 * it. The window background is made transparent so that only the layout dialog_tips_service_open
 * draws, and the views are looked up and filled in onCreate.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;

public final class ServiceOpenTipDialog extends Dialog {
	
    private TextView tipsContent;
    private TextView confirmButton;
    private Context context;
    private String message;

    public ServiceOpenTipDialog(@NonNull Context context, String message) {
        super(context, R.style.dialog);
        this.message = message;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_service_open);
        // The views exist only after setContentView, so these lookups must follow it; the message
        // is applied here, not in the constructor.
        tipsContent = (TextView) findViewById(R.id.tips_content);
        confirmButton = (TextView) findViewById(R.id.btn_ok);
        tipsContent.setText(message);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
