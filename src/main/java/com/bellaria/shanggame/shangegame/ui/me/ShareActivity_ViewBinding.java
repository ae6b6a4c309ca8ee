/*
 * Links ShareActivity's three TextView fields by id from a root view and nulls them on unbind.
 * target marks whether the bindings are live, so unbind works only once.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class ShareActivity_ViewBinding implements Unbinder {

    private ShareActivity target;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity activity, View view){
        this.target = activity;
        // Each lookup throws if the id is absent or the view is not a TextView, naming the field
        // in the message.
        activity.tvSend1 = Utils.findRequiredViewAsType(view,R.id.tvSend1,"field 'tvSend1'",TextView.class);
        activity.tvContent = Utils.findRequiredViewAsType(view,R.id.tvContent,"field 'tvContent'",TextView.class);
        activity.tvSend2 = Utils.findRequiredViewAsType(view,R.id.tvSend2,"field 'tvSend2'",TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        ShareActivity activity = this.target;
        if(activity == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind hits the IllegalStateException above.
        this.target = null;

        activity.tvSend1 = null;
        activity.tvContent = null;
        activity.tvSend2 = null;

    }
}
