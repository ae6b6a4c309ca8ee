/*
 * Declares the view and presenter interfaces for a gift detail screen. The view has separate
 * callbacks for the gift detail, the list of games for the gift, share data, and the result of an
 * action, which arrives with an isGetShare flag. The presenter must support loading a detail by an
 * id string and loading a game gift detail with no arguments.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.GiftDetailBean;
import com.bellaria.shanggame.shangegame.bean.GiftGameListBean;
import com.bellaria.shanggame.shangegame.bean.ShareBean;

public final class GiftDetailContract {

    interface GiftDetailViewContract extends BaseContract.BaseView {
        void showGiftDetail(GiftDetailBean data);
        void showGiftGames(GiftGameListBean data);
        void showShare(ShareBean data);
        void showActionResult(BaseResult data, boolean isGetShare);
    }

    interface GiftDetailPresenterContract extends BaseContract.BasePresenter<GiftDetailViewContract> {
        void loadGiftDetail(String id);
        void loadGameGiftDetail();
    }
}
