/*
 * Handles a failed related-games request by hiding the loading indicator on the presenter's view
 * and showing a short network-error toast, ignoring the error object itself.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

final class DownloadErrorConsumer implements Consumer {
    final DownloadPresenter presenter;

    DownloadErrorConsumer(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object error) {
        this.presenter.mView.hideLoading();
        ToastUtils.showShort("网络错误");
    }
}
