package com.bellaria.shanggame.shangegame.ui.me.hbi;

import io.reactivex.functions.Consumer;

/**
 * Error handler paired with the list request: it always reports code 88 with null data.
 */
final class HbiDetailPresenter$2
        implements Consumer
{

    HbiDetailPresenter$2(HbiDetailPresenter hbidetailpresenter)
    {
        presenter = hbidetailpresenter;
    }

    @Override
    public final void accept(Object obj)
    {
        ((com.bellaria.shanggame.shangegame.ui.me.hbi.HBiContract.View2)presenter.mView).hideLoading();
        ((com.bellaria.shanggame.shangegame.ui.me.hbi.HBiContract.View2)presenter.mView).showHBiList(88, "\u83B7\u53D6\u6307\u5357\u5931\u8D25", null);
    }

    final HbiDetailPresenter presenter;
}
