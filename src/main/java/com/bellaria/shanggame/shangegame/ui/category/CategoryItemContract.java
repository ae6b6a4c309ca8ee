/*
 * Pairs a category presenter with a view that receives the category list; the presenter interface
 * adds nothing beyond the base contract.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.CategoryItemBean;

import java.util.List;

public final class CategoryItemContract {

    interface ItemPresenter extends BaseContract.BasePresenter<ItemView> {
    }

    interface ItemView extends BaseContract.BaseView {
        void showCategories(List<CategoryItemBean> categories);
    }

}
