package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Check-result handler: hides loading first, then sends 1032 to showTip and every other code to
 * showCheckResult.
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
      presenter.mView.showTip(baseResult.getMsg().toString());
    } else {
      presenter.mView.showCheckResult(baseResult.getCode(), baseResult.getMsg().toString());
    }
  }
}
