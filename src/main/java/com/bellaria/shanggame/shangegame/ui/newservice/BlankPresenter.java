/*
 * Empty presenter bound to BlankViewContract; all behavior comes from BasePresenter.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

public final class BlankPresenter extends BasePresenter<BlankViewContract> implements BlankPresenterContract {
}
