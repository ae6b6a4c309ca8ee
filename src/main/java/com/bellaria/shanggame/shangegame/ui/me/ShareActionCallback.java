/*
 * Share listener that closes its ShareDialog whatever the outcome: completion, error and cancel
 * each dismiss it. ShareDialog.share falls back to this listener when setShareData got no
 * listener.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareActionCallback implements  PlatformActionListener {
    final ShareDialog dialog;
    ShareActionCallback(ShareDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void onComplete(Platform platform, int i, HashMap<String,Object> hashMap) {
        // dismissAllowingStateLoss avoids an IllegalStateException when the result arrives after
        // the host has saved its state.
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public final void onError(Platform platform, int i, Throwable throwable) {
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public final void onCancel(Platform platform, int i) {
        dialog.dismissAllowingStateLoss();
    }
}
