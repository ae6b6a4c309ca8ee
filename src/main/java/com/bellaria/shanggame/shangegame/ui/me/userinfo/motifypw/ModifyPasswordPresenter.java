package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

/**
 * Holds no logic of its own; the request callbacks live in the numbered ModifyPasswordPresenter
 * classes, which read mView from this presenter.
 */
public final class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.View2> implements ModifyPasswordContract.Presenter {
}
