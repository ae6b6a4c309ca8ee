// Stand-in for Umeng push (com.umeng.message), written from this app's calls: push is an outside service that
// cannot be reached here; the agent keeps the app's account aliases and answers through the callback.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** Counts the app's starts, as the push service's statistics do. */
    public void onAppStart() {
        UTrack.getInstance(context).appStarts++;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        UTrack.getInstance(context).addAlias(alias, type, callBack);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        UTrack.getInstance(context).deleteAlias(alias, type, callBack);
    }
}
