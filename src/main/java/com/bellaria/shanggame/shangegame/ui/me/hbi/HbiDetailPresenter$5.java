package com.bellaria.shanggame.shangegame.ui.me.hbi;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.SignListBean;

import io.reactivex.functions.Consumer;

/**
 * Handles the sign list reply: 200 opens the sign dialog, 1032 sends the user to login, and any
 * other code shows the server message.
 */
final class HbiDetailPresenter$5
        implements Consumer
{

    HbiDetailPresenter$5(HbiDetailPresenter hbidetailpresenter)
    {
        presenter = hbidetailpresenter;
    }

    @Override
    public final void accept(Object obj)
        throws Exception
    {
        obj = (BaseResult)obj;
        // Only code 200 carries a SignListBean payload.
        if(((BaseResult) (obj)).getCode() == 200)
        {
            ((com.bellaria.shanggame.shangegame.ui.me.hbi.HBiContract.View2)presenter.mView).showSignDialog((SignListBean)((BaseResult) (obj)).getData());
            return;
        }
        // Code 1032 is handled apart from other failures, by going to login.
        if(((BaseResult) (obj)).getCode() == 1032)
        {
            ((com.bellaria.shanggame.shangegame.ui.me.hbi.HBiContract.View2)presenter.mView).goToLogin();
            return;
        } else
        {
            ((com.bellaria.shanggame.shangegame.ui.me.hbi.HBiContract.View2)presenter.mView).showFailed(((BaseResult) (obj)).getMsg().toString());
            return;
        }
    }

    final HbiDetailPresenter presenter;
}
