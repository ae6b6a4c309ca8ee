/*
 * Listener that ShareBeanConsumer gives to the share dialog. A completed share dismisses the
 * dialog, while cancel and error do nothing and leave it open; the activity field is kept but not
 * read here.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareDialogCallback implements PlatformActionListener {
    final ShareActivity activity;
    final ShareDialog dialog;

    ShareDialogCallback(ShareActivity act, ShareDialog dialog)
    {
        this.activity = act;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(Platform platform,int i) {

    }

    @Override
    public final void onComplete(Platform platform,int i,HashMap<String,Object> hashMap) {
        dialog.dismiss();
    }

    @Override
    public final void onError(Platform platform,int i,Throwable throwable) {

    }
}
