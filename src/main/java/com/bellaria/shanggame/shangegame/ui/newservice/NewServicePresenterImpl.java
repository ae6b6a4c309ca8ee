/*
 * Presenter for NewServiceView that takes all its behaviour from BasePresenter and adds none.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

public final class NewServicePresenterImpl extends BasePresenter<NewServiceView> implements
        NewServicePresenter {
}
