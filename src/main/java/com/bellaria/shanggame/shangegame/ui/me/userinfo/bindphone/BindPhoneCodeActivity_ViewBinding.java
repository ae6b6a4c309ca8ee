/*
 * Connects BindPhoneCodeActivity's annotated fields to views in its layout and routes clicks on
 * tv_time and bind_phone_code_back to onReTime and onBack. The constructor looks up each id in the
 * source view. unbind reverses this by setting the fields and click listeners to null.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.CircleImageView;
import com.bellaria.shanggame.shangegame.ui.widget.VerificationCodeView;

public class BindPhoneCodeActivity_ViewBinding implements Unbinder {
	private BindPhoneCodeActivity target;

	private View timeView;
	private View backView;

	@UiThread
	public BindPhoneCodeActivity_ViewBinding(final BindPhoneCodeActivity target, View source) {
		this.target = target;

		View view;
		// tv_time is both the tvTime field and a click target, so the one looked-up view is cast
		// for the field and also kept in timeView so its listener can be cleared in unbind.
		view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onReTime'");
		target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
		timeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onReTime(v);
			}
		});
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.user_bind_phone_code, "field 'ivLogo'", CircleImageView.class);
		target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_input_phone_code, "field 'tvTips'", TextView.class);
		target.etCode = Utils.findRequiredViewAsType(source, R.id.input_bind_phone_code, "field 'etCode'", VerificationCodeView.class);
		view = Utils.findRequiredView(source, R.id.bind_phone_code_back, "method 'onBack'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBack(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BindPhoneCodeActivity target = this.target;
		// target is cleared before the views are released, so a second unbind call fails with this
		// exception instead of dereferencing the timeView that is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTime = null;
		target.ivLogo = null;
		target.tvTips = null;
		target.etCode = null;

		timeView.setOnClickListener(null);
		timeView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
