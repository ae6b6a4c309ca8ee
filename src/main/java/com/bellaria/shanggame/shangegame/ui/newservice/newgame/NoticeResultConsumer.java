/*
 * Success handler for the notice request sent by NoticeCheckConsumer. On code 200 it tells the
 * list view to update the clicked row; for any other code the row stays as it was.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

final class NoticeResultConsumer extends BConsumer<BaseResult> {
    final NewGamePresenter presenter;
    final NewGameFragment.NewGameAdapter adapter;
    final int position;
    final int status;

    NoticeResultConsumer(NewGamePresenter presenter, BaseContract.BaseView baseView, NewGameFragment.NewGameAdapter newGameAdapter, int position, int status) {
        super(baseView);
        this.presenter = presenter;
        this.adapter = newGameAdapter;
        this.position = position;
        this.status = status;
    }

    @Override
    public void accept(BaseResult data) {
        super.accept(data);
        if (data.getCode() == 200) {
            // Recomputes the same toggled value that NoticeCheckConsumer sent, for example status
            // 1 gives "0", so the row matches the request.
            this.presenter.mView.updateNoticeStatus(this.adapter, this.position, (this.status == 1 ? 0 : 1)+ "");
        }
    }
}
