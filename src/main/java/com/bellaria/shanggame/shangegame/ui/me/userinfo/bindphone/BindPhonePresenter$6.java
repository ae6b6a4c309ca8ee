package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Error handler paired with the check request; it hides loading before toasting, so the indicator
 * does not stay up on failure.
 */
final class BindPhonePresenter$6 implements Consumer<Throwable> {
  final BindPhonePresenter presenter;

  BindPhonePresenter$6(BindPhonePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Throwable fail) {
    presenter.mView.hideLoading();
    ToastUtils.showShort("网络错误");
  }
}
