package com.bellaria.shanggame.shangegame.ui.me.hbi;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.SignBean;

import io.reactivex.functions.Consumer;

/**
 * Handles the sign request reply: on 200 it passes the earned h_coin to the view as a string,
 * otherwise it shows the server message.
 */
final class HbiDetailPresenter$7
        implements Consumer
{

    HbiDetailPresenter$7(HbiDetailPresenter hbidetailpresenter)
    {
        presenter = hbidetailpresenter;
    }

    @Override
    public final void accept(Object obj)
        throws Exception
    {
        obj = (BaseResult)obj;
        if(((BaseResult) (obj)).getCode() == 200)
        {
            ((com.bellaria.shanggame.shangegame.ui.me.hbi.HBiContract.View2)presenter.mView).showSignSuccess((new StringBuilder()).append(((SignBean)((BaseResult) (obj)).getData()).h_coin).toString());
            return;
        } else
        {
            ((com.bellaria.shanggame.shangegame.ui.me.hbi.HBiContract.View2)presenter.mView).showFailed(((BaseResult) (obj)).getMsg().toString());
            return;
        }
    }

    final HbiDetailPresenter presenter;
}
