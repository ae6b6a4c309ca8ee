package com.bellaria.shanggame.shangegame.ui;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.AboutUsAndVersionCode;

/**
 * Contract of the main screen: the start requests report a newer version or a login that is needed.
 */
public final class MainContract {

    /**
     * Both callbacks come from MainPresenter's consumers. onLoginRequired can come from the silent
     * login or from the token check.
     */
    interface View2 extends BaseContract.BaseView {
        /**
         * 服务器上有新版本
         */
        void onAboutUsLoaded(AboutUsAndVersionCode aboutUsAndVersionCode);

        /**
         * 保存的账号或token已失效, 需要重新登录
         */
        void onLoginRequired();
    }
}
