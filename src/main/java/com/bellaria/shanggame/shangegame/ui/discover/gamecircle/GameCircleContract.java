/*
 * Pairs the game-circle presenter with its view, which receives list pages and like results from
 * the presenter.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.CircleListBean;

import java.util.List;

/**
 * 描述 : 契约类
 */

public final class GameCircleContract {

    // 1、Presenter接口
    interface Presenter extends BaseContract.BasePresenter<CatalogView> {
    }

    // 2、View接口, 继承 BaseView
    interface CatalogView extends BaseContract.BaseView {
        // 3、回调方法

        void onListLoaded(int code, String msg, int loadType, List<CircleListBean> data);

        /**
         * position is the adapter row that was liked, so the view can update that row.
         */
        void onLikeResult(int code, String msg, int position);

    }
}
