/*
 * View contract that adds nothing to BaseView.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BaseContract;

interface NewServiceView extends BaseContract.BaseView {
}
