/*
 * Links SettingActivity's seven view fields to views found by id in a given root, and clears them
 * on unbind, in the ButterKnife Unbinder form. The constructor binds once, and unbind may then run
 * exactly once; a second call throws.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.bellaria.shanggame.shangegame.R;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;
    
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity activity,View view) {
        this.target = activity;
        // findRequiredViewAsType throws if the id is missing from the root or the view has another
        // type, and the quoted field name goes into that error message.
        activity.fgBtn = Utils.findRequiredViewAsType(view, R.id.fgBtn,"field 'fgBtn'",SwitchButton.class);
        activity.delBtn = Utils.findRequiredViewAsType(view, R.id.delBtn,"field 'delBtn'",SwitchButton.class);
        activity.tvCache = Utils.findRequiredViewAsType(view,R.id.tvCache,"field 'tvCache'",TextView.class);
        activity.rlUpdate = Utils.findRequiredViewAsType(view,R.id.rlUpdate,"field 'rlUpdate'",RelativeLayout.class);
        activity.tvExit = Utils.findRequiredViewAsType(view,R.id.tvExit,"field 'tvExit'",TextView.class);
        activity.tvTitle = Utils.findRequiredViewAsType(view,R.id.tvTitle,"field 'tvTitle'",TextView.class);
        activity.rlClear = Utils.findRequiredViewAsType(view,R.id.rlClear,"field 'rlClear'",RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // target doubles as the bound flag: non-null means the fields are still bound.
        SettingActivity activity = this.target;
        if(activity == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        // Clearing target before the fields makes any later unbind fail at the check above.
        this.target = null;
        
        // Nulling each field drops the activity's references to the views, so they can be
        // collected along with the layout.
        activity.fgBtn = null;
        activity.delBtn = null;
        activity.tvCache = null;
        activity.rlUpdate = null;
        activity.tvExit = null;
        activity.tvTitle = null;
        activity.rlClear = null;

    }
}
