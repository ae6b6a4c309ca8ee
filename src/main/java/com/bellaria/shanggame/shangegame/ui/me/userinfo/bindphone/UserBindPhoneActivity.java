/*
 * First step of binding or changing the phone number, with the mode chosen by the "is_bind" extra
 * that launch() sets. With isBind true, the screen asks for the old phone and "next" calls
 * changePhone; a 200 reply switches this same screen into bind mode. In bind mode, a captcha
 * request for the typed number opens BindPhoneCodeActivity for a result, and "done" can also bind
 * directly with a code typed on this screen. The screen closes on a successful bind, or when the
 * code screen returns 4096.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;

public class UserBindPhoneActivity extends BaseActivity implements BindPhoneContract.BindPhoneView {

	@BindView(R.id.title_bind_phone)
	TextView tvTitle;
	@BindView(R.id.complete)
	TextView tvComplete;
	@BindView(R.id.phone_input)
	EditText etPhone;
	@BindView(R.id.get_code)
	TextView tvGetCode;
	@BindView(R.id.code_input)
	EditText etCode;
	@BindView(R.id.code_underline)
	View underlineCode;
	private CountDownTimer countDownTimer;
	private boolean isBind;

	@Override
	public int getActivityLayoutID() {
		return R.layout.user_bind_phone;
	}

	@Override
	public BaseContract.BasePresenter initPresenter() {
		return new BindPhonePresenter();
	}

	@Override
	public void initView() {
		// The mode flag is read once here; afterwards only onChangePhoneResult changes it, and it
		// only sets it to false.
		isBind = getIntent().getBooleanExtra("is_bind", false);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		if (isBind) {
			tvTitle.setText("修改手机号");
			tvComplete.setText("下一步");
			etPhone.setHint(R.string.tips_old_phone);
			// INVISIBLE hides the code row while keeping its space in the layout.
			tvGetCode.setVisibility(View.INVISIBLE);
			underlineCode.setVisibility(View.INVISIBLE);
			etCode.setVisibility(View.INVISIBLE);
		} else {
			tvTitle.setText("绑定手机号");
			tvComplete.setText("完成");
			etPhone.setHint(R.string.tips_input_phone);
			tvGetCode.setVisibility(View.VISIBLE);
			underlineCode.setVisibility(View.VISIBLE);
			etCode.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@OnClick(R.id.iv_bind_phone_back)
	protected void onBack(View view) {
		finish();
	}

	/**
	 * Holds the trimmed number from the last code request; onSendCaptchaResult passes this value
	 * on to the code screen.
	 */
	private String phone;

	@OnClick(R.id.get_code)
	protected void onGetCode(View view) {
		phone = etPhone.getText().toString().trim();
		if (!TextUtils.isEmpty(phone)) {
			((BindPhonePresenter) mPresenter).sendCaptcha(phone);
		} else {
			ToastUtils.showShort("请输入正确的手机号");
		}
	}

	@OnClick(R.id.complete)
	protected void onComplete(View view) {
		// The phone is read untrimmed into a local variable. In change mode only the phone is
		// checked; in bind mode an empty code is also refused before bindPhone is called.
		String phone = etPhone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showShort("请输入手机号");
			return;
		}
		if (isBind) {
			((BindPhonePresenter) mPresenter).changePhone(phone);
		} else {
			String code = etCode.getText().toString();
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showShort("请输入验证码");
				return;
			}
			((BindPhonePresenter) mPresenter).bindPhone(phone, code);
		}
	}

	@Override
	public void onSendCaptchaResult(int code, String result) {
		if (code == 200) {
			// Same 60 s countdown as on the code screen, but it starts only after a 200 reply to
			// the send. The button stays disabled while it runs; for example, 30 000 ms left reads
			// "30s".
			countDownTimer = new CountDownTimer(60 * 1000, 1000) {
				public void onTick(long millisUntilFinished) {
					if (tvGetCode != null) {
						tvGetCode.setEnabled(false);
						tvGetCode.setText(millisUntilFinished / 1000 + "s");
					}
				}

				public void onFinish() {
					if (tvGetCode != null) {
						tvGetCode.setEnabled(true);
						tvGetCode.setText("重新获取");
					}

				}
			};
			countDownTimer.start();
			// the code is entered on BindPhoneCodeActivity, which answers 4096 once the phone is bound
			startActivityForResult(new Intent(mContext, BindPhoneCodeActivity.class).putExtra("phone_key", phone), 4096);
		} else {
			ToastUtils.showShort(result);
		}
	}

	@Override
	public void onBindPhoneResult(int code, String result) {
		ToastUtils.showShort(result);
		if (code == 200) {
			finish();
		}
	}

	@Override
	public void onLoginRequired(String result) {
		ToastUtils.showShort(result);
		LoginActivity.start(mContext);
	}

	@Override
	public void onChangePhoneResult(int code, String result) {
		if (code == 200) {
			// Moving to bind mode clears both inputs, so the old number typed for the change step
			// is not reused as the new one.
			isBind = false;
			tvTitle.setText("绑定手机号");
			tvComplete.setText("完成");
			etPhone.setHint(R.string.tips_input_phone);
			tvGetCode.setVisibility(View.VISIBLE);
			underlineCode.setVisibility(View.VISIBLE);
			etCode.setVisibility(View.VISIBLE);
			etPhone.setText("");
			etCode.setText("");
		} else {
			ToastUtils.showShort(result);
		}

	}


	/**
	 * Entry point for other screens: isBind true opens the change-phone flow, and false opens the
	 * plain bind flow.
	 */
	public final static void launch(Context context, boolean isBind) {
		final Intent intent = new Intent();
		intent.setClass(context, UserBindPhoneActivity.class);
		intent.putExtra("is_bind", isBind);
		context.startActivity(intent);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 4096: the phone was bound on the code-entry screen
		if (requestCode == 4096 && resultCode == 4096) {
			finish();
		}
	}
}
