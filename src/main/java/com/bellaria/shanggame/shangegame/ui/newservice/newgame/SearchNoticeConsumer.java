/*
 * Success handler for the notice request sent by SearchCheckConsumer. On code 200 it tells the
 * search view to update the clicked row; for any other code the row is left unchanged.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

final class SearchNoticeConsumer extends BConsumer<BaseResult> {
    final NewGameSearchPresenter presenter;
    final NewGameSearchFragment.NewGameSearchAdapter adapter;
    final int position;
    final int status;

    SearchNoticeConsumer(NewGameSearchPresenter newGameSearchPresenter, BaseContract.BaseView baseView, NewGameSearchFragment.NewGameSearchAdapter newGameSearchAdapter, int position, int status) {
        super(baseView);
        this.presenter = newGameSearchPresenter;
        this.adapter = newGameSearchAdapter;
        this.position = position;
        this.status = status;
    }

    @Override
    public void accept(BaseResult data) {
        super.accept(data);
        if (data.getCode() == 200) {
            // Recomputes the toggled value that SearchCheckConsumer sent, for example status 0
            // gives "1", so the row matches the request.
            this.presenter.mView.updateItemStatus(this.adapter, this.position, (this.status == 1 ? 0 : 1)+"");
        }
    }
}
