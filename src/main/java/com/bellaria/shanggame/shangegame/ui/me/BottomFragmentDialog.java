/*
 * Shows a bottom-anchored exchange dialog for one shop item and reports the user's confirmation
 * through SubmitListener. The caller assigns shopBean and, if it wants the confirmation, a
 * listener before showing the dialog. onCreateDialog builds the window, and onCreateView fills in
 * the item's name and price and wires the submit button.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.net.bean.IntegerShopBean;

/**
 * Bottom sheet of the points shop: shows the chosen goods (shopBean, set before show) and hands
 * it to the listener when the user confirms the exchange.
 */
public class BottomFragmentDialog extends DialogFragment {

    /**
     * Must be assigned before the dialog is shown; when it is still null at view creation, the
     * dialog dismisses itself.
     */
    public IntegerShopBean shopBean;
    private SubmitListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system (the process restored), the dialog has no goods: it closes.
        if (shopBean == null) {
            dismiss();
            return null;
        }
        // Drops the window's default background and pins the window to the screen bottom; both go
        // through getDialog(), which onCreateDialog has already built by the time views are
        // created.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_bottom_exchange, container, false);
        ((TextView) view.findViewById(R.id.tvGoodName)).setText(shopBean.getGood_name());
        ((TextView) view.findViewById(R.id.tvPrice)).setText(shopBean.getPrice());
        view.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, and the dialog never dismisses itself
                // here, so closing it after a confirmation is left to the listener.
                if (listener != null) {
                    listener.onSubmit(shopBean);
                }
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setOnSubmitListener(SubmitListener listener) {
        this.listener = listener;
    }

    public interface SubmitListener {
        void onSubmit(IntegerShopBean shop);
    }
}
