/*
 * Presenter contract for the notice view, declaring no methods beyond BasePresenter.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

import com.bellaria.shanggame.shangegame.base.BaseContract;

interface NoticePresenterContract extends BaseContract.BasePresenter<NoticeViewContract> {
}
