/*
 * Declares the password-setting view: one callback receives the new password after a reset, the
 * other receives the registration bean and the password.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.SettingPasswordBean;

public interface SetPasswordContract {
    interface Presenter extends BaseContract.BasePresenter<View2> {
    }

    interface View2 extends BaseContract.BaseView {
        void showPasswordChanged(String str);

        void showPasswordSet(SettingPasswordBean settingPasswordBean, String str);
    }
}
