/*
 * Success callback for a category request. It hides the loading state on the presenter's view,
 * then hands the list unwrapped from the result to showCategories.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.CategoryItemBean;

import io.reactivex.functions.Consumer;

import java.util.List;

final class CategorySuccess implements Consumer<BaseResult<List<CategoryItemBean>>> {
    final CategoryPresenter presenter;

    CategorySuccess(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult<List<CategoryItemBean>> result) {
        presenter.mView.hideLoading();
        presenter.mView.showCategories(result.getData());
    }
}
