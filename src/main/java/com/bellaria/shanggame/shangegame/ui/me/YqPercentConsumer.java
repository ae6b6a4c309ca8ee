/*
 * When the reply code is 200, writes the server's value into ShareActivity's tvContent inside a
 * fixed invitation-reward sentence; other codes leave the text as it was.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

final class YqPercentConsumer extends BConsumer<BaseResult> {
    final ShareActivity activity;
    YqPercentConsumer(ShareActivity act, BaseContract.BaseView view){
        super(view);
        this.activity = act;
    }

    @Override
    public final void accept(BaseResult baseResult) {
        super.accept(baseResult);
        if (baseResult.getCode() == 200) {
            // The data is spliced in through toString, so data "5%" gives "…订单金额5%的平台币…" in the
            // sentence.
            activity.tvContent.setText("为好友提供优惠连接，TA注册并充值您可获得该订单金额" + baseResult.getData().toString() + "的平台币作为邀请奖励。邀请越多可获奖励越多，邀请人数不限。");
        }
    }
}
