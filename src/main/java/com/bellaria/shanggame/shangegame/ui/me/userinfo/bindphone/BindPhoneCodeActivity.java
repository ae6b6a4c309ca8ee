/*
 * Second step of phone binding: it shows where a code was sent, runs a 60-second resend countdown
 * on tvTime, and submits the phone and the typed code to BindPhonePresenter.bindPhone. The phone
 * arrives in the "phone_key" extra from UserBindPhoneActivity. A successful bind sets result 4096
 * and closes this screen, which lets the first screen close too. The countdown timer is kept in a
 * field so onDestroy can cancel it.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.widget.CircleImageView;
import com.bellaria.shanggame.shangegame.ui.widget.VerificationCodeView;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

public class BindPhoneCodeActivity extends BaseActivity implements BindPhoneContract.BindPhoneView {

	@BindView(R.id.input_bind_phone_code)
	VerificationCodeView etCode;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.user_bind_phone_code)
	CircleImageView ivLogo;
	@BindView(R.id.tips_input_phone_code)
	TextView tvTips;
	private CountDownTimer countDownTimer;
	private String phone;

	@Override
	public int getActivityLayoutID() {
		return R.layout.activity_bind_phone_code;
	}

	@Override
	public BaseContract.BasePresenter initPresenter() {
		return new BindPhonePresenter();
	}

	@Override
	public void initView() {
		// Without a phone number the method stops here, so no tip text, countdown, avatar or code
		// listener is set up; onDestroy's null check covers the timer that was never created.
		this.phone = getIntent().getStringExtra("phone_key");
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		tvTips.setText("验证码已发送至" + phone);

		// 60 000 ms in total, with one tick per second. The label shows whole seconds by integer
		// division, so 42 500 ms left shows "42s". The label stays disabled until onFinish
		// re-enables it with the retry text.
		countDownTimer = new CountDownTimer(60 * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				// unbind sets tvTime to null, so a tick that arrives after the bindings are
				// cleared must not touch it.
				if (tvTime != null) {
					tvTime.setEnabled(false);
					tvTime.setText(millisUntilFinished / 1000 + "s");
				}
			}

			public void onFinish() {
				if (tvTime != null) {
					tvTime.setEnabled(true);
					tvTime.setText("重新获取");
				}

			}
		};
		countDownTimer.start();
		if (!TextUtils.isEmpty(UserUtils.getAvatar())) {
			ImageLoader.loadImage(mContext, UserUtils.getAvatar(), ivLogo);
		}

		// Each completed code from the input view goes straight to bindPhone with the phone from
		// the intent; there is no separate confirm button.
		etCode.setOnCodeFinishListener(content -> {
			((BindPhonePresenter) mPresenter).bindPhone(phone, content);
		});
	}

	@OnClick(R.id.bind_phone_code_back)
	protected void onBack(View view) {
		finish();
	}

	@OnClick(R.id.tv_time)
	protected void onReTime(View view) {
		// Sends a new code and restarts the 60 s countdown with the same display rules as initView.
		((BindPhonePresenter) mPresenter).sendCaptcha(phone);
		countDownTimer = new CountDownTimer(60 * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				if (tvTime != null) {
					tvTime.setEnabled(false);
					tvTime.setText(millisUntilFinished / 1000 + "s");
				}
			}

			public void onFinish() {
				if (tvTime != null) {
					tvTime.setEnabled(true);
					tvTime.setText("重新获取");
				}

			}
		};
		countDownTimer.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onSendCaptchaResult(int code, String result) {
		// A refused resend is reported, as on the number screen.
		if (code != 200) {
			ToastUtils.showShort(result);
		}
	}

	@Override
	public void onBindPhoneResult(int code, String result) {
		ToastUtils.showShort(result);
		if (code == 200) {
			// UserBindPhoneActivity closes itself on this result code
			setResult(4096);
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

	}
}
