/*
 * Declares the view and presenter interfaces for a category list screen. The view adds one
 * callback on top of the base view, which receives the loaded category items.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.CategoryItemBean;

import java.util.List;

public final class CategoryContract {

    interface CategoryViewContract extends BaseContract.BaseView {
        void showCategories(List<CategoryItemBean> data);
    }

    interface CategoryPresenterContract extends BaseContract.BasePresenter<CategoryViewContract> {
    }
}
