package com.bellaria.shanggame.shangegame.ui;

import android.util.Log;

import com.umeng.message.UTrack;

final class MainActivity$3 implements UTrack.ICallBack {
    /**
     * This reference is stored but never read in onMessage.
     */
    final MainActivity mainActivity;

    MainActivity$3(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * This only logs the result of binding the push alias. A failure is not retried.
     */
    @Override
    public final void onMessage(boolean isSuccess, String message) {
        if(isSuccess){
            Log.d("友盟","绑定alisa成功,msg:"+message);
        }else {
            Log.d("友盟","绑定alisa失败,msg:"+message);
        }
    }
}
