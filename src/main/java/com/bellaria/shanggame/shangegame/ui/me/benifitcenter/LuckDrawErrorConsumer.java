package com.bellaria.shanggame.shangegame.ui.me.benifitcenter;

import io.reactivex.functions.Consumer;

/**
 * A failed draw request is reported to onLuckDrawResult with code 88, so the wheel stops.
 */
final class LuckDrawErrorConsumer implements Consumer {
  final BenifitCenterPresenter presenter;

  LuckDrawErrorConsumer(BenifitCenterPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void accept(Object o) {
    presenter.mView.hideLoading();
    // The null bean is only passed along; the view's non-200 branch shows the message and does not
    // read it.
    presenter.mView.onLuckDrawResult(88, "抽奖失败", null);
  }
}
