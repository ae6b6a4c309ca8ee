package com.bellaria.shanggame.shangegame.ui.me.benifitcenter;

import com.bellaria.shanggame.shangegame.bean.BenifitCenterBean;

import io.reactivex.functions.Consumer;

/**
 * A failed draw request is reported through the data load callback with code 88, not through
 * onLuckDrawResult.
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
    presenter.mView.onBenifitCenterLoaded(88, "抽奖失败", (BenifitCenterBean) null);
  }
}
