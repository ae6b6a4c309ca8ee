/*
 * Pairs the my-gifts screen's view and presenter: showGifts gets a page of gifts with a type code,
 * and showEmpty gets a refresh with no gifts.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.MyGifBean;

import java.util.List;

public final class MyGiftContract {


    interface Presenter extends BaseContract.BasePresenter<View2> {
    }

    interface View2 extends BaseContract.BaseView {
        void showGifts(List<MyGifBean> result, int type);

        void showEmpty();
    }

}
