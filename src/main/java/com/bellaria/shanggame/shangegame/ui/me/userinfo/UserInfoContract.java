/*
 * Declares the presenter calls and the view callbacks for the edit-profile screen: load and update
 * on one side, and profile display and login prompt on the other.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.UserInfoBean;

/**
 * Contract between the edit-profile screen and UserInfoPresenter.
 */
public final class UserInfoContract {

    interface UserInfoPresenterApi extends BaseContract.BasePresenter<UserInfoView> {
        void loadUserInfo();

        void updateUserInfo(String nickname, String autograph);
    }

    interface UserInfoView extends BaseContract.BaseView {
        void showUserInfo(UserInfoBean userInfo);

        void onLoginRequired(String msg);
    }
}
