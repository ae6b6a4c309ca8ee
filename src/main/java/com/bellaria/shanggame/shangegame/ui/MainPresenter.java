package com.bellaria.shanggame.shangegame.ui;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.AboutUsAndVersionCode;
import com.bellaria.shanggame.shangegame.net.bean.AppShareBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter of the main screen; MainActivity subscribes its start requests with the MainPresenter
 * consumers nested below.
 */
public final class MainPresenter extends BasePresenter<MainContract.View2> {

    /** 应用的分享信息 (ShareInfoResult) */
    AppShareBean appShareBean;

    /**
     * Keeps the app's share info (code 200).
     */
    static final class ShareInfoResult implements Consumer<BaseResult<AppShareBean>> {
        final MainPresenter presenter;

        ShareInfoResult(MainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(BaseResult<AppShareBean> result) {
            // On any other code appShareBean keeps its previous value, which may be null, so
            // readers must check it.
            if (result.getCode() == 200) {
                this.presenter.appShareBean = result.getData();
            }
        }
    }

    /**
     * Error callback of the share info request; the start goes on without it.
     */
    static final class ShareInfoError implements Consumer<Throwable> {
        final MainPresenter presenter;

        ShareInfoError(MainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable) {
            // Only logged; appShareBean stays as it was.
            throwable.printStackTrace();
        }
    }

    /**
     * Version check: a server version greater than the local versionCode is reported to the view.
     */
    static final class VersionCheckResult implements Consumer<BaseResult<AboutUsAndVersionCode>> {
        final MainPresenter presenter;

        final int versionCode;

        VersionCheckResult(MainPresenter presenter, int versionCode) {
            this.presenter = presenter;
            this.versionCode = versionCode;
        }

        @Override
        public final void accept(BaseResult<AboutUsAndVersionCode> result) {
            AboutUsAndVersionCode data = result.getData();
            // The check is strictly greater: server 12 against local 11 offers the update, while
            // 11 against 11 does not. A failed code or null data offers nothing.
            if (result.getCode() == 200 && data != null && data.getVersion() > this.versionCode) {
                this.presenter.mView.onAboutUsLoaded(data);
            }
        }
    }

    /**
     * Error callback of the version check; no update is offered.
     */
    static final class VersionCheckError implements Consumer<Throwable> {
        final MainPresenter presenter;

        VersionCheckError(MainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Silent login with the saved account and password: code 200 keeps the new token, any other code
     * asks the view for a login.
     */
    static final class SilentLoginResult implements Consumer<BaseResult> {
        final MainPresenter presenter;

        SilentLoginResult(MainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(BaseResult result) {
            if (result.getCode() == 200) {
                // getData is untyped here, so only a Map result updates the saved token; a 200
                // with other data changes nothing.
                if (result.getData() instanceof Map) {
                    UserUtils.setToken((String) ((Map) result.getData()).get("token"));
                }
            } else {
                // Every code other than 200 asks for a login, not only a rejected password.
                this.presenter.mView.onLoginRequired();
            }
        }
    }

    /**
     * Error callback of the silent login and the token check; the saved account stays as it is.
     */
    static final class LoginCheckError implements Consumer<Throwable> {
        final MainPresenter presenter;

        LoginCheckError(MainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable) {
            // A network error never logs the user out; only a server answer that is not 200 does.
            throwable.printStackTrace();
        }
    }

    /**
     * Token check: any code but 200 means the saved token is no longer valid.
     */
    static final class TokenCheckResult implements Consumer<BaseResult> {
        final MainPresenter presenter;

        TokenCheckResult(MainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(BaseResult result) {
            // Success changes nothing; the token is not renewed here.
            if (result.getCode() != 200) {
                this.presenter.mView.onLoginRequired();
            }
        }
    }
}
