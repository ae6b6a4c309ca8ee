package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

/**
 * Presenter that loads the new-server tip list into a TipContract.View2.
 */
public final class NewServicePresenter2 extends BasePresenter<TipContract.View2> implements TipContract.Presenter {
	
    private int page;
    boolean refreshing;
    private String status = "2";
    
    /**
     * Always starts a fresh load. It resets page to 0 and sets refreshing before the request goes
     * out, so the success handler picks mode 1.
     */
    public final void loadNewServiceTips() {
        page = 0;
        refreshing = true;
        mView.showLoading();
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class).getNewServiceTipBean(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new NewServicePresenter2$1(this, mView), new NewServicePresenter2$2(this));
    }
}
