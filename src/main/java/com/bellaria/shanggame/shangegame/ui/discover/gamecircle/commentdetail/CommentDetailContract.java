/*
 * Declares the calls between the comment-detail screen and its presenter. View2 receives the
 * outcomes of loading, liking, deleting and reporting, while Presenter adds nothing beyond the
 * base contract.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.CommentDetailBean;

public final class CommentDetailContract {
  interface View2 extends BaseContract.BaseView {
    void showCommentDetail(int code, String msg, CommentDetailBean bean);

    void showPriseResult(int code, String msg, int pos);

    void showResult(int code, String msg);

    void showError(String msg);
  }

  interface Presenter extends BaseContract.BasePresenter<View2> {

  }
}
