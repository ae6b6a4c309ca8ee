/*
 * Presenter for the category view. It adds no members beyond those the base presenter already
 * provides.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

public final class CategoryPresenter extends BasePresenter<CategoryContract.CategoryViewContract>
        implements CategoryContract.CategoryPresenterContract {

}
