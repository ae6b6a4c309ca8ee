/*
 * Declares the view and presenter interface pairs used by the game detail screen, grouped inside
 * one final holder class. Each presenter interface names its matching view as the type argument of
 * BaseContract.BasePresenter, so a presenter only ever calls the methods of that one view.
 * Separate pairs cover item lists, gifts, comments and the detail page itself. The detail
 * presenter interface adds no methods, so its implementation's public request methods are reached
 * through the implementation type rather than through this contract.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.ShareBean;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailBean;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailComment;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailGiftBean;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailItemBean;

import java.util.List;

public final class GameDetailContract {
    interface GameItemView extends BaseContract.BaseView {
        void showGameItem(GameDetailItemBean gameDetailItemBean);
    }

    interface GameGiftView extends BaseContract.BaseView {

        void showGiftLoading();

        void showGiftList(List<GameDetailGiftBean> giftList);

        void showGiftSendResult(int position);
    }

    interface GameCommentView extends BaseContract.BaseView {
        void showCommentItem(GameDetailComment gameDetailComment, int commentCnt);
    }

    interface GameItemPresenter extends BaseContract.BasePresenter<GameItemView> {
        void loadGameItems();

        void loadGameItemsByGame(String gameId);
    }

    interface GameGiftPresenter extends BaseContract.BasePresenter<GameGiftView> {
        void loadGiftsByGame(String gameId);

        void loadGiftList();

        void sendGift(String token, int giftId, GameDetailGiftBean giftBean);

    }


    interface GameCommentPresenter extends BaseContract.BasePresenter<GameCommentView> {
        void loadComments();

        void loadCommentsByGame(String gameId);

        void refreshComments();

        void replyComment(String comment);

        void deleteComment(String userId);
    }


    interface GameDetailPresenter extends BaseContract.BasePresenter<GameDetailView> {

    }

    interface GameDetailView extends BaseContract.BaseView {

        /**
         * Called by the reserve reply handler when the server answers with code 4025, not by the
         * collect flow.
         */
        void showCollectError();

        void showGameDetail(GameDetailBean bean);

        void showGameLink(String link);

        /**
         * state is the collect state after the toggle, 0 or 1, and collect_cnt is the count text
         * taken straight from the server reply.
         */
        void showCollectResult(int state, String collect_cnt);

        void showShareInfo(ShareBean shareBean);

        /**
         * Receives the reserve state after a toggle, either 0 or 1.
         */
        void updateReserveState(int reserveStatus);

    }
}
