/*
 * A presenter for the notice view that adds nothing beyond BasePresenter.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

public final class InformationNoticePresenter extends BasePresenter<NoticeViewContract> implements NoticePresenterContract {
}
