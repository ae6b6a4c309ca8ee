/*
 * Reports any error from the share-data request through the activity's showFailed, using fixed
 * network-error text.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

final class ShareBeanErrorConsumer implements Consumer {
    final ShareActivity activity;
    ShareBeanErrorConsumer(ShareActivity act){
        this.activity = act;
    }

    @Override
    public final void accept(Object throwable) {
        activity.showFailed("网络异常");
    }
}
