/*
 * Pairs the special-topic screen with its presenter: the view receives a topic through
 * showSpecialGame and share content plus the target platform through showShare.
 */
package com.bellaria.shanggame.shangegame.ui.home.special;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.ShareBean;
import com.bellaria.shanggame.shangegame.bean.SpecialGameBean;

public final class SpecialDetailContract {
    interface SpecialView extends BaseContract.BaseView {
        void showSpecialGame(SpecialGameBean specialGame);
        void showShare(ShareBean shareBean,String platform);
    }
    interface SpecialPresenter extends BaseContract.BasePresenter<SpecialView> {
    }
}
