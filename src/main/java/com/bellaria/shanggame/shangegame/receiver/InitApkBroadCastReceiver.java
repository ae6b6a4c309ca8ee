/*
 * Turns a package-added broadcast into an InitApkFinishEvent carrying the package name, posted on
 * the default EventBus.
 */
package com.bellaria.shanggame.shangegame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bellaria.shanggame.shangegame.event.InitApkFinishEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用安装完成（ACTION_PACKAGE_ADDED）：发出 InitApkFinishEvent(包名)
 */
public class InitApkBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || data == null) {
            return;
        }
        // For a package: Uri the scheme-specific part is the package name, so
        // package:com.example.game gives com.example.game.
        EventBus.getDefault().post(new InitApkFinishEvent(data.getSchemeSpecificPart()));
    }
}
