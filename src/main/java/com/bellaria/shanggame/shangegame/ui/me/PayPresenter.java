package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

/**
 * No own methods; the callbacks below reach its view through mView.
 */
public final class PayPresenter extends BasePresenter<RechargeContract.RechargeContractView> implements RechargeContract.RechargeContractPresenter {

}
