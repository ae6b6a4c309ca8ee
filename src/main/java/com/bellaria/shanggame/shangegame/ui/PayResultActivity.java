/*
 * Shows a payment result screen whose back button closes it and opens the balance screen.
 */
package com.bellaria.shanggame.shangegame.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.ui.me.BalanceActivity;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvBack)
    TextView tvBack;

    @Override
    public int getActivityLayoutID() {
        return R.layout.pay_result;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public void initView() {
        // payResult defaults to 0 when absent; only 0 sets the success text, and any other value
        // leaves the layout's text.
        int result = getIntent().getIntExtra("payResult", 0);
        if (result == 0) {
            tvResult.setText("支付成功");
        }

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks this screen for closing, so the start call below still runs.
                finish();
                BalanceActivity.start(PayResultActivity.this);
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PayResultActivity.class);
        // start always sends 0, so this path always shows the success text.
        intent.putExtra("payResult", 0);
        context.startActivity(intent);
    }
}
