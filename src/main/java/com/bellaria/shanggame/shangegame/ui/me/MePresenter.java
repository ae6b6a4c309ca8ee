/*
 * Presenter for a WalletContract.PtbView; MeInfoConsumer reaches that view through its mView
 * field.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

public final class MePresenter extends BasePresenter<WalletContract.PtbView> implements WalletContract.PtbPresenterContract {

}
