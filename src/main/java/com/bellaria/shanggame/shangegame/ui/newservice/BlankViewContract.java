/*
 * View contract that adds no methods to BaseContract.BaseView.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BaseContract;

public interface BlankViewContract extends BaseContract.BaseView {
}
