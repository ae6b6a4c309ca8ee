/*
 * Connects UserBindPhoneActivity's annotated fields to views in its layout and routes clicks on
 * complete, get_code and iv_bind_phone_back to onComplete, onGetCode and onBack. Each required
 * lookup names the field or method it serves. A layout missing one of these ids therefore fails
 * when the binding is built, not later.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class UserBindPhoneActivity_ViewBinding implements Unbinder {
	private UserBindPhoneActivity target;

	private View completeView;
	private View getCodeView;
	private View backView;

	@UiThread
	public UserBindPhoneActivity_ViewBinding(final UserBindPhoneActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_bind_phone, "field 'tvTitle'", TextView.class);
		// complete and get_code are each both a field and a click target, so each looked-up view
		// is cast for its field and also kept so unbind can clear its listener.
		view = Utils.findRequiredView(source, R.id.complete, "field 'tvComplete' and method 'onComplete'");
		target.tvComplete = Utils.castView(view, R.id.complete, "field 'tvComplete'", TextView.class);
		completeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onComplete(v);
			}
		});
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'etPhone'", EditText.class);
		view = Utils.findRequiredView(source, R.id.get_code, "field 'tvGetCode' and method 'onGetCode'");
		target.tvGetCode = Utils.castView(view, R.id.get_code, "field 'tvGetCode'", TextView.class);
		getCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onGetCode(v);
			}
		});
		target.etCode = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'etCode'", EditText.class);
		// underlineCode is held as a plain View, so no cast is needed.
		target.underlineCode = Utils.findRequiredView(source, R.id.code_underline, "field 'underlineCode'");
		view = Utils.findRequiredView(source, R.id.iv_bind_phone_back, "method 'onBack'");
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
		UserBindPhoneActivity target = this.target;
		// Clearing target first makes any later unbind throw here, before it can reach the
		// listener fields that this call sets to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvComplete = null;
		target.etPhone = null;
		target.tvGetCode = null;
		target.etCode = null;
		target.underlineCode = null;

		completeView.setOnClickListener(null);
		completeView = null;
		getCodeView.setOnClickListener(null);
		getCodeView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
