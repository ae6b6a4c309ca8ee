// Stand-in for Umeng push (com.umeng.message), written from this app's calls: push is an outside service that
// cannot be reached here; aliases are kept in memory and the callback answers on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack instance;

    /** The alias bound for each alias type. */
    final Map<String, String> aliases = new HashMap<>();
    int appStarts;

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void addAlias(String alias, String type, ICallBack callBack) {
        aliases.put(type, alias);
        answer(callBack, true, "");
    }

    public void deleteAlias(String alias, String type, ICallBack callBack) {
        boolean bound = alias != null && alias.equals(aliases.get(type));
        if (bound) {
            aliases.remove(type);
        }
        answer(callBack, bound, "");
    }

    private static void answer(ICallBack callBack, boolean success, String message) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onMessage(success, message));
        }
    }
}
