package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.PostSuccessBean;

import io.reactivex.functions.Consumer;

/**
 * Success consumer for posting. The server code goes through unchecked, so the view decides
 * whether it is a success.
 */
final class ImageUploadPresenter$5 implements Consumer<BaseResult<PostSuccessBean>> {
    final ImageUploadPresenter presenter;

    ImageUploadPresenter$5(ImageUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseResult<PostSuccessBean> baseResult) {
        presenter.mView.hideLoading();
        presenter.mView.onPostSuccess(baseResult.getCode(), baseResult.getMsg(), baseResult.getData());
    }
}
