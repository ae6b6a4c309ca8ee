/*
 * Passes a draw response to the view: it hides the loading indicator and forwards the code,
 * message and prize data to onLuckDrawResult, which stops the wheel.
 */
package com.bellaria.shanggame.shangegame.ui.me.benifitcenter;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.LuckDrawBean;

import io.reactivex.functions.Consumer;

final class LuckDrawConsumer implements Consumer {
  final BenifitCenterPresenter presenter;

  LuckDrawConsumer(BenifitCenterPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Object o) {
    // The raw Consumer type forces this unchecked cast; any other item type would throw
    // ClassCastException here.
    BaseResult<LuckDrawBean> data = (BaseResult<LuckDrawBean>)o;
    presenter.mView.hideLoading();
    presenter.mView.onLuckDrawResult(data.getCode(), data.getMsg(), data.getData());
  }
}
