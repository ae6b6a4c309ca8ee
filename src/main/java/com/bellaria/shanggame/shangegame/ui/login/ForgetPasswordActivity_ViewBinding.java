/*
 * Connects ForgetPasswordActivity's three annotated view fields to views found by id under the
 * given root view, and sets them back to null on unbind.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.LineEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the string names
        // the field in that error.
        target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", LineEditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
        target.tvCallQQ = Utils.findRequiredViewAsType(source, R.id.tvCallQQ, "field 'tvCallQQ'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt = null;
        target.btnNext = null;
        target.tvCallQQ = null;
    }
}
