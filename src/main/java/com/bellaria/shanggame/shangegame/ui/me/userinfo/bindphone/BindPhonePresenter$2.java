package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Error handler that only toasts a network error; it does not hide the loading indicator.
 */
final class BindPhonePresenter$2 implements Consumer<Throwable> {
  final BindPhonePresenter presenter;

  BindPhonePresenter$2(BindPhonePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Throwable fail) {
    ToastUtils.showShort("网络错误");
  }
}
