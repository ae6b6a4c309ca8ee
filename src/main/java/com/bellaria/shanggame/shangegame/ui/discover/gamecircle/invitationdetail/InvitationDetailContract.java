/*
 * Defines the view and presenter interfaces for the post detail screen. CatalogPresenter and its
 * consumers call the CatalogView methods with a code, a message and, where relevant, the loaded
 * data or a list position.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.InvitationCommentBean;
import com.bellaria.shanggame.shangegame.bean.InvitationDetailBean;

/**
 * 帖子详情的Contract 类，所有的协议在这里定义
 */
public final class InvitationDetailContract {
    interface Presenter extends BaseContract.BasePresenter<CatalogView> {
    }

    /**
     * 帖子详情页面的操作
     */
    interface CatalogView extends BaseContract.BaseView {
        /**
         * 获取详情的结果，展示出来
         * @param detailBean
         */
        void onDetailLoaded(int errorCode, String msg, InvitationDetailBean detailBean);

        /**
         * 获取评论列表的结果，展示出来
         * @param invitationCommentBean
         */
        void onCommentsLoaded(int code, String msg, InvitationCommentBean invitationCommentBean);

        /**
         * 点赞结果
         */
        void onLikeResult(int code, String msg);

        /**
         * Called after deletePost, with the server result or code 88 on failure.
         */
        void onDeleteResult(int code, String msg);

        /**
         * Called after deleteComment, with the server result or code 88 on failure.
         */
        void onRefreshResult(int code, String msg);

        /**
         * Called after reportPost with the server's msg, or a fixed text on failure.
         */
        void onMessage(String msg);

        /**
         * position is the value the caller passed to priseComment.
         */
        void onCommentLiked(int code, int position);
    }
}
