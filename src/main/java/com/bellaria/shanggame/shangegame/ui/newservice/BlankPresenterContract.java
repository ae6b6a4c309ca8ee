/*
 * Presenter contract for BlankViewContract that adds nothing to BaseContract.BasePresenter.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BaseContract;

public interface BlankPresenterContract extends BaseContract.BasePresenter<BlankViewContract> {

}
