/*
 * Game detail screen that runs GameDetailActivity's setup, then attaches its own click listener to
 * the order button, bound here as tvOrder.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.shanggame.shangegame.R;

public class GameDetailOrderActivity extends GameDetailActivity {


    @BindView(R.id.btnOrder)
    TextView tvOrder;

    @Override
    public void initView() {
        // Parent setup runs first; the listener set afterwards replaces any listener the parent
        // put on the same button.
        super.initView();
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
