package com.bellaria.shanggame.shangegame.ui.me.luckdrawrecord;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.DrawRecordBean;

import java.util.List;

public final class DrawRecordContract {

    interface DrawRecordView extends BaseContract.BaseView{

        /**
         * loadType is the result type: 1 is refresh, 3 is load more, and 2 and 4 are the matching
         * failures.
         */
        void showRecords(int code, String msg, List<DrawRecordBean> recordBeans, int loadType);

    }


    interface DrawRecordPresenter extends BaseContract.BasePresenter<DrawRecordView>{

    }
}
