package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.InvitationGameBean;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Success consumer for the game list. It passes the data first, then the code and message,
 * matching onGamesLoaded.
 */
final class ImageUploadPresenter$1 implements Consumer<BaseResult<List<InvitationGameBean>>> {
    final ImageUploadPresenter presenter;

    ImageUploadPresenter$1(ImageUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseResult<List<InvitationGameBean>> baseResult) {

        // The loading indicator is hidden before the view is told, so the view may show its own
        // UI.
        presenter.mView.hideLoading();
        presenter.mView.onGamesLoaded(baseResult.getData(), baseResult.getCode(), baseResult.getMsg());

    }
}
