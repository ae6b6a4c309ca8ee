/*
 * Declares the presenter and view contracts shared by both phone-binding screens; the view lists
 * the result callbacks for sending a captcha, binding, changing the phone and a required login.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import com.bellaria.shanggame.shangegame.base.BaseContract;

public final class BindPhoneContract {

	interface BindPhonePresenterApi extends BaseContract.BasePresenter<BindPhoneView> {


	}

	interface BindPhoneView extends BaseContract.BaseView {

		void onSendCaptchaResult(int code, String result);

		void onBindPhoneResult(int code, String result);

		void onLoginRequired(String result);

		void onChangePhoneResult(int code, String result);

	}
}
