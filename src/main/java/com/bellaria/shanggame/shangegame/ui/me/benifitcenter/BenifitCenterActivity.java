/*
 * Runs the benefit-center screen, where the user spends H coins on a prize-wheel draw. initView
 * registers the wheel's draw listener and asks the presenter to load the balance, the draw cost,
 * the prize list and the help post id. onBenifitCenterLoaded stores these and fills the panel. A
 * draw request calls the goodLuck endpoint, and LuckDrawConsumer or LuckDrawErrorConsumer route
 * the reply into onLuckDrawResult, which stops the wheel after it has spun for at least three
 * seconds. The wheel then calls onDrawFinished, which reads luckDrawResult to show its message and
 * decide whether to reload.
 */
package com.bellaria.shanggame.shangegame.ui.me.benifitcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.BenifitCenterBean;
import com.bellaria.shanggame.shangegame.bean.LuckDrawBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.IntegerShopActivity;
import com.bellaria.shanggame.shangegame.ui.me.hbi.MyHBiActivity;
import com.bellaria.shanggame.shangegame.ui.me.luckdrawrecord.DrawRecordActivity;
import com.bellaria.shanggame.shangegame.ui.widget.integration.LuckyMonkeyPanelView;
import com.bellaria.shanggame.shangegame.ui.widget.integration.PanelItemView;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

public class BenifitCenterActivity extends BaseActivity implements BenifitCenterContract.BenifitCenterViewContract {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.luck_view)
    LuckyMonkeyPanelView luckyMonkeyPanelView;
    /**
     * Set only by a load with code 200 and false until then, so a draw tapped before the first
     * load only shows a toast.
     */
    private boolean hasEnoughHCoin;
    /**
     * Balance from the last load, which stays 0 if no load has succeeded; it is handed to
     * MyHBiActivity as text.
     */
    private int userHCoin;
    /**
     * Written by onLuckDrawResult before the wheel is told to stop, then read by onDrawFinished
     * once the wheel halts.
     */
    private LuckDrawBean luckDrawResult;
    /**
     * Marks when the draw request went out, so onLuckDrawResult can work out how much spin time is
     * left.
     */
    private long drawStartTime;

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_benifit_center;
    }

    /**
     * Only a logged-in user reaches the screen; otherwise a toast is shown and the login screen
     * opens instead.
     */
    public static void start(Activity context) {
        if (UserUtils.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(context, BenifitCenterActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("请先登录");
            LoginActivity.start(context);
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("福利中心");

        luckyMonkeyPanelView.setOnDrawListener(new LuckyMonkeyPanelView.OnDrawListener() {
            @Override
            public void onDrawRequested() {
                // Checks the balance cached by the last load, not a fresh value from the server.
                if (hasEnoughHCoin) {
                    drawStartTime = System.currentTimeMillis();
                    //执行抽奖接口
                    BenifitCenterPresenter presenter = (BenifitCenterPresenter) mPresenter;
                    // The draw request sends the default parameters plus the user token, the same
                    // as the load request.
                    Map<String, String> options = NetDefaultParam.getDefaultParam();
                    options.put("token", UserUtils.getToken());
                    RetrofitManager.create(ApiService.class)
                            .goodLuck(options)
                            .compose(RxSchedulers.<BaseResult<LuckDrawBean>>applySchedulers())
                            .compose(presenter.mView.bindToLife())
                            .subscribe(new LuckDrawConsumer(presenter), new LuckDrawErrorConsumer(presenter));
                } else {
                    ToastUtils.showShort("您的H币不足");
                }
            }

            @Override
            public void onDrawFinished() {
                // onLuckDrawResult sets prize_id 99 only on a failed request, so a reload that
                // refreshes the balance and prizes follows only a successful draw.
                if (luckDrawResult.prize_id != 99) {
                    //重新刷新数据
                    ((BenifitCenterPresenter) mPresenter).loadBenifitCenter();
                }
                //  一个提示
                ToastUtils.showShort(luckDrawResult.msg);
            }
        });


        // The presenter hides this indicator on both its success path and its error path.
        showLoading();
        ((BenifitCenterPresenter) mPresenter).loadBenifitCenter();
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new BenifitCenterPresenter();
    }


    /**
     * Stays null until a load succeeds; until then onHelp opens nothing.
     */
    private String helpPostId;

    @OnClick(R.id.ivBack)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.ll_h_bi)
    protected void onHBi(View view) {
        MyHBiActivity.start(mContext, "" + userHCoin);
    }

    @OnClick(R.id.ll_lc_record)
    protected void onRecord(View view) {
        // 抽奖记录
        DrawRecordActivity.start(mContext);
    }

    @OnClick(R.id.ll_lc_help)
    protected void onHelp(View view) {
        if (!TextUtils.isEmpty(helpPostId)) {
            InvitationDetailActivity.start(mContext, helpPostId);
        }
    }

    @OnClick(R.id.ll_integer_shop)
    protected void onShop(View view) {  // 兑换商城
        IntegerShopActivity.start(mContext);
    }

    @Override
    public void onBenifitCenterLoaded(int code, String msg, BenifitCenterBean benifitCenter) {
        // On any other code, including 88 from the presenter's error path, only the message is
        // shown and benifitCenter, which may be null there, is never read.
        if (code == 200) {
            userHCoin = benifitCenter.user_h_coin;
            // For example, a balance of 30 with a cost of 10 gives true; a balance of 5 gives
            // false.
            hasEnoughHCoin = (benifitCenter.user_h_coin >= benifitCenter.h_coin);

            LuckyMonkeyPanelView panelView = luckyMonkeyPanelView;
            List<BenifitCenterBean.PrizeBean> prizeList = benifitCenter.prize_list;
            panelView.canDraw = (hasEnoughHCoin ? 1 : 2) == 1;
            // Prize i fills panel slot i, so the panel needs at least as many itemViews as the
            // list has prizes.
            for (int index = 0; index < prizeList.size(); index++) {
                ((PanelItemView) panelView.itemViews[index]).setPanelData(prizeList.get(index));
            }

            // 保存帮助贴id
            helpPostId = "" + benifitCenter.help_post_id;

            // Labels the draw cost, for example "-10H币" when h_coin is 10.
            luckyMonkeyPanelView.setTextView("-" + benifitCenter.h_coin + "H币");
        } else {
            ToastUtils.showShort(msg);
        }
    }


    @Override
    public void onLuckDrawResult(int code, String msg, final LuckDrawBean luckDraw) {
        if (code == 200) {
            // 成功
            // 保存抽奖的 id
            luckDrawResult = luckDraw;
            // 抽奖至少转动3秒再停下
            long dtime = System.currentTimeMillis() - drawStartTime;
            // Traced: a reply after 1200 ms waits another 1800 ms before stopping; a reply after
            // 3500 ms stops at once. prize_id counts from 1 and panel slots from 0, so prize 3
            // stops on slot 2.
            if (dtime < 3 * 1000) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        luckyMonkeyPanelView.stopAt(luckDraw.prize_id - 1);
                    }
                }, 3000 - dtime);
            } else {
                luckyMonkeyPanelView.stopAt(luckDraw.prize_id - 1);
            }
        } else {
            //   失败
            luckDrawResult = new LuckDrawBean();
            // The message shown in onDrawFinished comes from the server or from the error
            // consumer.
            luckDrawResult.msg  = msg;
            luckDrawResult.prize_id = 99;
            // On failure the wheel stops at slot 0 straight away, without the three-second
            // minimum.
            luckyMonkeyPanelView.stopAt(0);
        }
    }
}
