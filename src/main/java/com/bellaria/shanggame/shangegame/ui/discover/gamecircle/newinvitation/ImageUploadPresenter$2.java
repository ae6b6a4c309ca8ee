package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation;

import io.reactivex.functions.Consumer;

final class ImageUploadPresenter$2 implements Consumer<Throwable> {
    final ImageUploadPresenter presenter;

    ImageUploadPresenter$2(ImageUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {

        presenter.mView.hideLoading();
        // A failed request reports code 88 with null data, so the view must handle a null list.
        presenter.mView.onGamesLoaded(null, 88, "获取数据异常");
    }
}
