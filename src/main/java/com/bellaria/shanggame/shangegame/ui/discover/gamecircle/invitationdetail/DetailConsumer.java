/*
 * Success handler for getInvitationDetail. It hides loading and passes the server's code, msg and
 * data to onDetailLoaded.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.InvitationDetailBean;

import io.reactivex.functions.Consumer;

final class DetailConsumer implements Consumer {
    final CatalogPresenter presenter;
    DetailConsumer(CatalogPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(Object o) {
        BaseResult baseResult = (BaseResult) o;
        presenter.mView.hideLoading();
        // Casting a null data value yields null, so onDetailLoaded may receive a null bean even on
        // this success path.
        presenter.mView.onDetailLoaded(baseResult.getCode(), baseResult.getMsg(),(InvitationDetailBean)baseResult.getData());
    }
}
