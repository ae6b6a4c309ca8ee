package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

/**
 * Holds paging state that the invite consumers read.
 */
public final class InviteHistoryPresenter extends BasePresenter<InviteHistoryContract.InviteHistoryView>implements InviteHistoryContract.InviteHistoryPresenterContract{
    int page=1;
    boolean refreshing;
}
