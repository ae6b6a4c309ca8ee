package com.bellaria.shanggame.shangegame;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.SplashBannerBean;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Keeps the splash images the server sends (code 200).
 */
public final class MyApp$5 implements Consumer<BaseResult<List<SplashBannerBean>>> {
    final MyApp app;

    public MyApp$5(MyApp app) {
        this.app = app;
    }

    @Override
    public final void accept(BaseResult<List<SplashBannerBean>> result) {
        if (result.getCode() == 200) {
            app.splashBanners = result.getData();
        }
    }
}
