/*
 * Pairs the my-comments screen's view and presenter: the view gets pages of comments with a type
 * code and the row of a deleted comment.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.MyCommentBean;

import java.util.List;

public interface MyCommentContract {

    public interface Presenter extends BaseContract.BasePresenter<View2> {
    }

    public interface View2 extends BaseContract.BaseView {
        void showComments(List<MyCommentBean> data, int type);

        void onCommentDeleted(int position);
    }
}
