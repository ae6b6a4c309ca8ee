package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Check-result handler: hides loading first, then sends 1032 to onLoginRequired and every other code
 * to onChangePhoneResult.
 */
final class BindPhonePresenter$5 implements Consumer<BaseResult> {
  final BindPhonePresenter presenter;

  BindPhonePresenter$5(BindPhonePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(BaseResult baseResult) {
    presenter.mView.hideLoading();
    if (1032 == baseResult.getCode()) {
      presenter.mView.onLoginRequired(baseResult.getMsg().toString());
    } else {
      presenter.mView.onChangePhoneResult(baseResult.getCode(), baseResult.getMsg().toString());
    }
  }
}
