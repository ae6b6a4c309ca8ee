/*
 * Presenter contract typed to NewServiceView; it adds no methods.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BaseContract;

interface NewServicePresenter extends BaseContract.BasePresenter<NewServiceView> {
}
