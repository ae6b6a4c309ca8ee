package com.bellaria.shanggame.shangegame.ui;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.AboutUsAndVersionCode;

import io.reactivex.functions.Consumer;

/**
 * Version check: a server version greater than the local versionCode is reported to the view.
 */
final class MainPresenter$3 implements Consumer<BaseResult<AboutUsAndVersionCode>> {
    final MainPresenter presenter;

    final int versionCode;

    MainPresenter$3(MainPresenter presenter, int versionCode) {
        this.presenter = presenter;
        this.versionCode = versionCode;
    }

    @Override
    public final void accept(BaseResult<AboutUsAndVersionCode> result) {
        AboutUsAndVersionCode data = result.getData();
        if (result.getCode() == 200 && data != null && data.getVersion() > this.versionCode) {
            this.presenter.mView.onAboutUsLoaded(data);
        }
    }
}
