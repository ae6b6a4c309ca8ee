/*
 * Runs a recharge screen where the user picks an amount from a three-column grid and pays through
 * the Alipay or WeChat SDK. Preset cells write their amount into edtSale, and the last cell, "其他",
 * opens edtSale for free input. A TextWatcher copies edtSale's text into tvSale, and submit sends
 * tvSale's text to the presenter: getZfbPay when ivZfbSelector is visible, getWxPay otherwise. The
 * presenter answers through the view callbacks. showPayUrl decodes an order string and runs
 * PayTask on a worker thread, which posts the result to payHandler on the main thread. showWxPay
 * builds and sends a PayReq, and the web callbacks open PayWebActivity.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.bean.RechargeTipsBean;
import com.bellaria.shanggame.shangegame.net.bean.PayResult;
import com.bellaria.shanggame.shangegame.net.bean.WxPayBean;
import com.bellaria.shanggame.shangegame.ui.PayResultActivity;
import com.bellaria.shanggame.shangegame.ui.PayWebActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.RechargeContract.RechargeContractView;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity<PayPresenter> implements IWXAPIEventHandler, RechargeContractView {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtSale)
    EditText edtSale;
    @BindView(R.id.wxRl)
    RelativeLayout wxRl;
    @BindView(R.id.zfbRl)
    RelativeLayout zfbRl;
    @BindView(R.id.ivZfbSelector)
    ImageView ivZfbSelector;
    @BindView(R.id.ivWxSelector)
    ImageView ivWxSelector;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.tips_sl)
    ScrollView tipsSl;
    @BindView(R.id.tips_recharge)
    TextView tvTips;
    @BindView(R.id.null_view)
    View nullView;

    private IWXAPI wxApi;
    private RechargeAdapter adapter;
    private WebView webView;


    /**
     * A logged-out caller is sent to LoginActivity instead, so this screen only opens with a login
     * present.
     */
    public static void start(Activity activity) {
        if (UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, RechargeActivity.class));
        } else {
            LoginActivity.start(activity);
        }
    }

    @Override
    public void initView() {

        // The three lines below make tvSale and edtSale show "100", matching the first grid item,
        // which starts selected; resetInput then locks edtSale so preset amounts can't be typed
        // over.
        edtSale.setClickable(false);
        List<AmountItem> items = new ArrayList<>();

        webView = findViewById(R.id.web);
        tvTitle.setText("充值");
        tvSale.setText("100");
        edtSale.setText("100");
        resetInput();
        // The click handler treats position 5 as the free-input cell, so "其他" must stay the sixth
        // item and the presets must stay ahead of it.
        items.add(new AmountItem(true, "100"));
        items.add(new AmountItem(false, "200"));
        items.add(new AmountItem(false, "500"));
        items.add(new AmountItem(false, "1000"));
        items.add(new AmountItem(false, "5000"));
        items.add(new AmountItem(false, "其他"));

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        adapter = new RechargeAdapter(items);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        // The loop first clears the flag on every item in items. The clicked item's flag was just
        // cleared, so flipping it always leaves that item selected.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            for (AmountItem item : items) {
                item.selected = false;
            }
            AmountItem item = (AmountItem) adapter1.getData().get(position);
            item.selected = !item.selected;

            // Setting edtSale to "" also fires the watcher, so tvSale is empty until the user
            // types; submitting then sends an empty amount.
            if (position == 5) {
                edtSale.setText("");
                editextGetFourceAndShowInput(edtSale, RechargeActivity.this);
                edtSale.setFocusable(true);
                edtSale.setCursorVisible(true);
                edtSale.setFocusableInTouchMode(true);
                edtSale.requestFocus();
            } else {
                // For a preset, the field is locked and the keyboard hidden before the amount is
                // written. tvSale then gets the parsed value printed back, so "500" becomes 500
                // and then "500".
                resetInput();
                hideInput(edtSale);
                edtSale.setText(item.amount);
                edtSale.clearFocus();
                tvSale.setText(String.valueOf(Integer.valueOf(edtSale.getText().toString())));
            }

            // Every cell is rebound so that convert repaints the selected state of both the old
            // and the new choice.
            adapter1.notifyDataSetChanged();
        });
        // Each row hides the other row's mark and shows its own, so after any tap at most one mark
        // is visible.
        wxRl.setOnClickListener(v ->
                {
                    ivZfbSelector.setVisibility(View.GONE);
                    if (ivWxSelector.getVisibility() == View.GONE) {
                        ivWxSelector.setVisibility(View.VISIBLE);
                    }
                }
        );
        zfbRl.setOnClickListener(v ->
                {
                    ivWxSelector.setVisibility(View.GONE);
                    if (ivZfbSelector.getVisibility() == View.GONE) {
                        ivZfbSelector.setVisibility(View.VISIBLE);
                    }
                }
        );
        // The amount comes from tvSale, which the watcher keeps equal to edtSale's trimmed text.
        // If neither mark is visible, the else branch, getWxPay, is taken.
        tvSubmit.setOnClickListener(v -> {
            if (ivZfbSelector.getVisibility() == View.VISIBLE) {
                String pay_amount = tvSale.getText().toString();
                mPresenter.getZfbPay("", pay_amount, "1", "1", UserUtils.getToken());
            } else {
                String pay_amount = tvSale.getText().toString();
                mPresenter.getWxPay(pay_amount, "1", "2", UserUtils.getToken());
            }
        });
        edtSale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means " 30 " typed into the field is submitted as "30".
                String str = s.toString().trim();
                tvSale.setText(str);
            }
        });
        // The answer to this request arrives in showRechargeTips.
        mPresenter.getRechargeTips();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread here, so the worker thread in showPayUrl can touch UI only through it.
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // msg.obj is the Map returned by payV2; only messages with what 100 are handled.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    PayResultActivity.start(RechargeActivity.this);
                } else {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    @Override
    public void showPayResult(String url, String postData) {
        // Hands the URL and POST body to PayWebActivity.startPost.
        PayWebActivity.startPost(this, url, postData);
    }

    @Override
    public void showMessage(String msg) {
        // The string is passed on as PayWebActivity.start's argument rather than shown as text
        // here.
        PayWebActivity.start(this, msg);
    }

    @Override
    public void showPayUrl(String json) {
        // The received text is Base64; it is decoded with DEFAULT flags and the platform charset
        // into the order string given to payV2.
        byte[]_data = json.getBytes();
        String reUrl = new String(Base64.decode(_data, Base64.DEFAULT));
        // payV2 blocks until the user leaves the payment UI, so it runs on a new thread. Its
        // result goes back as message 100.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(reUrl, true);
                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void showRechargeTips(RechargeTipsBean bean) {
        // Only is_show equal to 1 shows the tips; any other value shows nullView instead.
        if (bean.is_show == 1) {
            tipsSl.setVisibility(View.VISIBLE);
            tvTips.setText(bean.content);
            nullView.setVisibility(View.GONE);
        } else {
            tipsSl.setVisibility(View.GONE);
            nullView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getActivityLayoutID() {
        return R.layout.act_recharge;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }


    /**
     * Binds each AmountItem to an item_recharge cell.
     */
    class RechargeAdapter extends BaseQuickAdapter<AmountItem, BaseViewHolder> {

        public RechargeAdapter(@Nullable List<AmountItem> data) {
            super(R.layout.item_recharge, data);
        }

        @Override
        public void convert(BaseViewHolder helper, AmountItem item) {
            // Registering root as a child-click target is what makes setOnItemChildClickListener
            // in initView fire when a cell is tapped.
            helper.addOnClickListener(R.id.root);
            View view = helper.getView(R.id.numll);
            TextView tvOther = helper.getView(R.id.tvOther);
            // The "其他" cell hides the numeric layout and shows tvOther; every other cell shows its
            // amount in tvTitle.
            if (item.amount.equals("其他")) {
                view.setVisibility(View.GONE);
                tvOther.setVisibility(View.VISIBLE);
            } else {
                tvOther.setVisibility(View.GONE);
                helper.setText(R.id.tvTitle, item.amount);
                view.setVisibility(View.VISIBLE);
            }
            // The selected flag is written on every bind, so a rebound cell never keeps the state
            // of its previous item.
            helper.getView(R.id.rlbg).setSelected(item.selected);
        }
    }

    /**
     * Holds one grid cell's state; amount is both the text shown and the text written into
     * edtSale.
     */
    class AmountItem {
        public boolean selected;
        public String amount;

        public AmountItem(boolean selected, String amount) {
            this.selected = selected;
            this.amount = amount;
        }
    }

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter();
    }

    //重置输入框
    public void resetInput() {
        // Called at start and for each preset choice; only the "其他" branch turns focus and the
        // cursor back on.
        edtSale.setCursorVisible(false);
        edtSale.setFocusable(false);
        edtSale.setFocusableInTouchMode(false);
    }

    /**
     * Each call makes a new IWXAPI with the bean's appid and copies the bean's order fields into a
     * PayReq. packageValue is always "Sign=WXPay", and sendReq hands the request to the WeChat
     * app.
     */
    @Override
    public void showWxPay(WxPayBean bean) {

        final PayReq req = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(this, bean.appid);
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = bean.sign;
        req.extData = "app data";
        req.extData = "app data";
        wxApi.sendReq(req);
    }
}
