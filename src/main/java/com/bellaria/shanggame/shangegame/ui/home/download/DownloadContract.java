/*
 * Declares the download screen's MVP pair: a view that receives a list of related-game beans, and
 * a presenter bound to that view type.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.DownloadRelationGameBean;

import java.util.List;

public final class DownloadContract {

    interface View extends BaseContract.BaseView {

        void showRelatedGames(List<DownloadRelationGameBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
