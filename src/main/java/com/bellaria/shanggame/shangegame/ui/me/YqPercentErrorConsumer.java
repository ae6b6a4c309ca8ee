/*
 * Accepts an error from the value request and drops it, so tvContent is not changed.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

final class YqPercentErrorConsumer implements Consumer {
    final ShareActivity activity;
    YqPercentErrorConsumer(ShareActivity act){
        this.activity = act;
    }

    @Override
    public final void accept(Object throwable) {
    }
}
