package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Send-code result handler: code 1032 goes to onLoginRequired and any other code to
 * onSendCaptchaResult, without hiding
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
      presenter.mView.onLoginRequired(baseResult.getMsg().toString());
    } else {
      presenter.mView.onSendCaptchaResult(baseResult.getCode(), baseResult.getMsg().toString());
    }
  }
}
