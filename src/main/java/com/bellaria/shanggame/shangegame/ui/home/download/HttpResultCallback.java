/*
 * Passes OkHttp results of the APK-address request to the downloader's messageHandler, so the
 * results are handled on the handler's thread rather than OkHttp's callback thread.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.os.Message;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class HttpResultCallback implements Callback {
    final GameDownloader downloader;

    HttpResultCallback(GameDownloader gameDownloader) {
        downloader = gameDownloader;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Message message = downloader.messageHandler.obtainMessage();
        message.what = 0;
        // String.valueOf turns a null exception message into the text "null", so the handler's
        // toString call has an object to work on.
        message.obj = String.valueOf(e.getMessage());
        downloader.messageHandler.sendMessage(message);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Message message = downloader.messageHandler.obtainMessage();
        message.what = 1;
        // Reads the whole body as a string. The handler parses it as JSON under what 1.
        message.obj = response.body().string();
        LogUtils.d("返回：" + message.obj.toString());
        downloader.messageHandler.sendMessage(message);
    }
}
