/*
 * Balance screen that combines three sources. loadBalance asks getUserInfo1 for the account
 * summary and shows its balance. BindCoinPresenter loads the per-game bound coins into one list.
 * The activity's own BalanceInfoPresenter loads paged balance detail into a second list, with
 * pull-to-refresh and load-more. refresh fires all three, both from initView and from the swipe.
 * The extra presenter is attached in initView and detached in onDestroy. showLoading and
 * hideLoading drive only the swipe spinner.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.BalanceBean;
import com.bellaria.shanggame.shangegame.net.bean.BalanceInfoBean;
import com.bellaria.shanggame.shangegame.net.bean.UserInfoBean;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 余额 (Me balance row, pay result): the balance, the bound coins of each game and the balance
 * detail (BalanceInfoPresenter, paged), with the way to recharge.
 */
public class BalanceActivity extends BaseActivity<BalanceInfoPresenter> implements WalletContract.BalanceInfoView, WalletContract.BindCoinView {

    private TextView tvBalance;
    private SwipeRefreshLayout srl;
    private BalanceAdapter adapter;
    private BindCoinAdapter bindCoinAdapter;
    private BindCoinPresenter bindCoinPresenter;

    /**
     * Guests are sent to LoginActivity instead, since loadBalance sends the saved token.
     */
    public static void start(Activity activity) {
        if (UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, BalanceActivity.class));
        } else {
            LoginActivity.start(activity);
        }
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_balance;
    }

    @Override
    public BalanceInfoPresenter initPresenter() {
        return new BalanceInfoPresenter();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("余额");
        tvBalance = (TextView) findViewById(R.id.tvBalance);
        findViewById(R.id.tvRecharge).setOnClickListener(v -> RechargeActivity.start(this));

        RecyclerView rvBindCoin = (RecyclerView) findViewById(R.id.rvBindCoin);
        rvBindCoin.setLayoutManager(new LinearLayoutManager(this));
        // The lists start empty and are filled by the presenters' callbacks.
        bindCoinAdapter = new BindCoinAdapter(new ArrayList<>());
        rvBindCoin.setAdapter(bindCoinAdapter);
        // Attached by hand here and detached in onDestroy.
        bindCoinPresenter = new BindCoinPresenter();
        bindCoinPresenter.attachView(this);

        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BalanceAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        // A swipe reloads all three sources, not just the detail list.
        srl.setOnRefreshListener(this::refresh);
        // The next page is appended: the page goes up and the refreshing flag is cleared first.
        adapter.setOnLoadMoreListener(() -> {
            mPresenter.page++;
            mPresenter.refreshing = false;
            mPresenter.requestBalanceInfo();
        }, rv);
        // The first load goes through the same path as a swipe.
        refresh();
    }

    private void refresh() {
        // The three requests are independent; one failing does not stop the others.
        loadBalance();
        bindCoinPresenter.refresh();
        mPresenter.refresh();
    }

    // 余额: from the account summary
    @SuppressLint("CheckResult")
    private void loadBalance() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getUserInfo1(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BConsumer<BaseResult<UserInfoBean>>(this) {
                    @Override
                    public void accept(BaseResult<UserInfoBean> result) {
                        // BConsumer's own accept runs first. The balance text changes only on code
                        // 200; other codes leave the old text.
                        super.accept(result);
                        if (result.getCode() == 200) {
                            tvBalance.setText(result.getData().getBalance());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error shows a fixed network message rather than the throwable's.
                        showFailed("网络异常");
                    }
                });
    }

    @Override
    public void showBalanceInfo(List<BalanceInfoBean> list, int type) {
        // The presenter's type is handed unchanged to setLoadDataResult together with the detail
        // adapter and the spinner.
        setLoadDataResult(adapter, srl, list, type);
    }

    @Override
    public void showBindCoin(List<BalanceBean> list, int type) {
        // The bound-coin list is always replaced in full and type is ignored, so it has no paging.
        bindCoinAdapter.setNewData(list);
    }

    @Override
    public void showLoading() {
        // Only hideLoading checks srl for null.
        srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the extra presenter is detached here.
        bindCoinPresenter.detachView();
    }

    //余额明细
    final class BalanceAdapter extends BaseQuickAdapter<BalanceInfoBean, BaseViewHolder> {

        BalanceAdapter(@Nullable List<BalanceInfoBean> data) {
            super(R.layout.item_balance, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BalanceInfoBean item) {
            // Each detail row shows title, time and amount as they come, with no formatting.
            helper.setText(R.id.tvTitle, item.title);
            helper.setText(R.id.tvTime, item.create_time);
            helper.setText(R.id.tvMoney, item.money);
        }
    }

    //绑定平台币
    final class BindCoinAdapter extends BaseQuickAdapter<BalanceBean, BaseViewHolder> {

        BindCoinAdapter(@Nullable List<BalanceBean> data) {
            super(R.layout.item_bind_coin, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BalanceBean item) {
            // One row per game, with its bound balance shown as it comes.
            helper.setText(R.id.tvTitle, item.game_name);
            helper.setText(R.id.tvMoney, item.bind_balance);
        }
    }
}
