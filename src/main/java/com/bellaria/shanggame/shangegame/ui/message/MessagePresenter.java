package com.bellaria.shanggame.shangegame.ui.message;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

/**
 * Holds no logic. Its callbacks are the numbered MessagePresenter classes, which report through
 * mView.
 */
public final class MessagePresenter extends BasePresenter<MessageContract.View2> implements MessageContract.Presenter {
}
