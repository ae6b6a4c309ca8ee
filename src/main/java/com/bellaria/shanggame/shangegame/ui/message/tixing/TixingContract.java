/*
 * Pairs the reminder view and presenter: the view takes list results with a type code, single-row
 * read updates and the mark-all-read outcome. Presenter only fixes the view type.
 */
package com.bellaria.shanggame.shangegame.ui.message.tixing;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.TixingBean;

import java.util.List;

public final class TixingContract {
    interface View2 extends BaseContract.BaseView {
        void showList(int code, String msg, List<TixingBean> list, int type);
        void markAsRead(int position);
        void onAllReadResult(int code, String msg);
    }
    interface Presenter extends BaseContract.BasePresenter<View2> {
    }
}
