/*
 * Fetches the user's profile and submits profile edits through ApiService, reporting back to a
 * UserInfoView. Both methods build the request map the same way: NetDefaultParam.getDefaultParam()
 * plus the token from UserUtils. Each call then goes through RxSchedulers.applySchedulers() and
 * the view's bindToLife() before it is subscribed.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

public final class UserInfoPresenter extends BasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract
		.UserInfoPresenterApi {

	@SuppressLint("CheckResult")
	@Override
	public void loadUserInfo() {
		// The spinner shown here is hidden in both the success handler and the error handler, so
		// whichever one runs ends the loading state.
		mView.showLoading();
		Map<String, String> data = NetDefaultParam.getDefaultParam();
		data.put("token", UserUtils.getToken());
		RetrofitManager.create(ApiService.class)
				.getUserInfo(data)
				.compose(RxSchedulers.applySchedulers())
				.compose(mView.bindToLife())
				.subscribe(result -> {
					mView.hideLoading();
					// 200 shows the data, 1032 hands the message to the view's login prompt, and
					// any other code passes the message to ToastUtils.showShort.
					if (result.getCode() == 200) {
						mView.showUserInfo(result.getData());
					} else if (result.getCode() == 1032) {
						mView.onLoginRequired(result.getMsg().toString());
					} else {
						ToastUtils.showShort(result.getMsg().toString());
					}
				}, throwable -> mView.hideLoading());
	}

	@Override
	public void updateUserInfo(String nickname, String autograph) {
		// No loading indicator is shown for the edit. The token, nickname and autograph are put on
		// top of the default parameters, so a default key with the same name would be replaced.
		Map<String, String> data = NetDefaultParam.getDefaultParam();
		data.put("token", UserUtils.getToken());
		data.put("nickname", nickname);
		data.put("autograph", autograph);
		RetrofitManager.create(ApiService.class)
				.editUserInfo(data)
				.compose(RxSchedulers.applySchedulers())
				.compose(mView.bindToLife())
				.subscribe(result -> {

				}, throwable -> mView.hideLoading());
	}
}
