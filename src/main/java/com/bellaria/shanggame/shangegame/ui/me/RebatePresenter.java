/*
 * Sends three rebate requests for a RebateView: submitting an application, loading the detail of
 * one record, and loading a game's rule. Each request builds a map from NetDefaultParam, adds its
 * fields, and subscribes with a result handler and an error handler. submitRebate handles both
 * paths inline. getRebateDetail and getRebateRule hand them to RebateDetailConsumer,
 * RebateErrorConsumer, RebateRuleConsumer and RebateRuleErrorConsumer. Only getRebateRule shows
 * loading, and its two consumers are the ones that hide it.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

import io.reactivex.functions.Consumer;

public  final  class RebatePresenter extends BasePresenter<RebateContract.RebateView>implements RebateContract.RebatePresenterContract {
@SuppressLint("CheckResult")
public final void submitRebate(String game_id, String game_area, String game_role_name, String game_role_id, String pay_money, String pay_time, String rebate_apply_id, String remark) {
  Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
  defaultParam.put("token", UserUtils.getToken());
  defaultParam.put("game_area", game_area);
  defaultParam.put("rebate_apply_id", rebate_apply_id);
  defaultParam.put("game_id", game_id);
  defaultParam.put("game_role_name", game_role_name);
  defaultParam.put("game_role_id", game_role_id);
  defaultParam.put("pay_money", pay_money);
  defaultParam.put("pay_time", pay_time);
  defaultParam.put("remark", remark);
  RetrofitManager.create(ApiService.class)
          .submitRebate(defaultParam)
          .compose(RxSchedulers.applySchedulers())
          .compose(mView.bindToLife())
          .subscribe(new Consumer<BaseResult>() {
            @Override
            public final void accept(BaseResult result) {
              // Code 200 calls onRebateSubmitted. Any other code sends the server message through
              // showSuccess rather than showFailed.
              if (result.getCode() == 200) {
                mView.onRebateSubmitted();
              } else {
                mView.showSuccess(result.getMsg().toString());
              }
            }
          }, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
              // A stream error shows a fixed failure text, whatever the throwable holds.
              mView.showFailed("网络异常");
            }
          });
}

/**
 * 返利申请记录详情
 */
@SuppressLint("CheckResult")
public final void getRebateDetail(String id) {
  Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
  defaultParam.put("token", UserUtils.getToken());
  defaultParam.put("id", id);
  RetrofitManager.create(ApiService.class)
          .getRebateHistoryDetail(defaultParam)
          .compose(RxSchedulers.applySchedulers())
          .compose(mView.bindToLife())
          .subscribe(new RebateDetailConsumer(this), new RebateErrorConsumer(this));
}

/**
 * 返利规则
 */
@SuppressLint("CheckResult")
public final void getRebateRule(String game_id) {
  Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
  // Only the game id goes with this request; no token is added.
  defaultParam.put("game_id", game_id);
  mView.showLoading();
  RetrofitManager.create(ApiService.class)
          .getRebateRule(defaultParam)
          .compose(RxSchedulers.applySchedulers())
          .compose(mView.bindToLife())
          .subscribe(new RebateRuleConsumer(this), new RebateRuleErrorConsumer(this));
}
}
