package com.bellaria.shanggame.shangegame.ui.me.hbi;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Success handler for an H coin list request: it hides the loading state and passes the server
 * code, message and data list through to the view.
 */
final class HbiDetailPresenter$1
        implements Consumer
{

    HbiDetailPresenter$1(HbiDetailPresenter hbidetailpresenter)
    {
        presenter = hbidetailpresenter;
    }

    @Override
    public final void accept(Object obj)
    {
        // The data payload is cast to a raw List, so any element type reaches the view unchecked.
        obj = (BaseResult)obj;
        ((com.bellaria.shanggame.shangegame.ui.me.hbi.HBiContract.View2)presenter.mView).hideLoading();
        ((com.bellaria.shanggame.shangegame.ui.me.hbi.HBiContract.View2)presenter.mView).showHBiList(((BaseResult) (obj)).getCode(), ((BaseResult) (obj)).getMsg(), (List)((BaseResult) (obj)).getData());
    }

    final HbiDetailPresenter presenter;
}
