/*
 * Pairs the announcement view and presenter: the view receives list results with a type code, plus
 * single-row read updates. Presenter adds nothing beyond fixing View2 as its view type.
 */
package com.bellaria.shanggame.shangegame.ui.message.gonggao;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.GonggaoBean;

import java.util.List;

public final class GonggaoContract {
    interface View2 extends BaseContract.BaseView {
        void markAsRead(int position);
        void showList(int code, String msg, List<GonggaoBean> list, int type);
    }
    interface Presenter extends BaseContract.BasePresenter<View2> {
    }
}
