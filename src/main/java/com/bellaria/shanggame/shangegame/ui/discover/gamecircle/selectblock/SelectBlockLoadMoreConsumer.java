/*
 * Handles a successful reply to loadMoreSearchCatalog: it hides the loading indicator and passes
 * the result to onSearchResult with state 3, marking it as a later search page. The view still
 * checks the code before it uses the data.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.selectblock;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.InvitationCatalogBean;

import io.reactivex.functions.Consumer;

import java.util.List;

final class SelectBlockLoadMoreConsumer implements Consumer<BaseResult<List<InvitationCatalogBean>>> {
    final SelectBlockPresenter presenter;

    SelectBlockLoadMoreConsumer(SelectBlockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseResult<List<InvitationCatalogBean>> result) {
        presenter.mView.hideLoading();
        presenter.mView.onSearchResult(result.getCode(), result.getMsg(), result.getData(), 3);
    }
}
