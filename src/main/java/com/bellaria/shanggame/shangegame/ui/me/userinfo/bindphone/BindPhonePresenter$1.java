package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Result handler that sends code 1032 to showTip and any other code to showResult, without hiding
 * the loading indicator.
 */
final class BindPhonePresenter$1 implements Consumer<BaseResult> {
  final BindPhonePresenter presenter;

  BindPhonePresenter$1(BindPhonePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(BaseResult baseResult) {
    if (baseResult.getCode() == 1032) {
      presenter.mView.showTip(baseResult.getMsg().toString());
    } else {
      presenter.mView.showResult(baseResult.getCode(), baseResult.getMsg().toString());
    }
  }
}
