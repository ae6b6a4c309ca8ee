/*
 * View contract for notices, adding nothing to BaseView.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

import com.bellaria.shanggame.shangegame.base.BaseContract;

interface NoticeViewContract extends BaseContract.BaseView {
}
