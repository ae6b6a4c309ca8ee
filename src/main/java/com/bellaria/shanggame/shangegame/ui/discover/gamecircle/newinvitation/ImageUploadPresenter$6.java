package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation;

import io.reactivex.functions.Consumer;

final class ImageUploadPresenter$6 implements Consumer<Throwable> {
    final ImageUploadPresenter presenter;

    ImageUploadPresenter$6(ImageUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.mView.hideLoading();
        // A failed request gives code 88 and null data to onPostSuccess, despite the method's
        // name.
        presenter.mView.onPostSuccess(88, "发送错误", null);
    }
}
