package com.bellaria.shanggame.shangegame.ui.me.personal;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

/**
 * Presenter for the personal page header. It holds the account being shown.
 */
public final class PersonalHeaderPresenter extends BasePresenter<PersonalContract.HeaderView>
        implements PersonalContract.HeaderPresenter{

    String account;

    /**
     * 个人中心头部信息 of account
     */
    @SuppressLint("CheckResult")
    public void getPersonHeader() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("account", account);
        RetrofitManager.create(ApiService.class).getPersonHeader(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new PersonalHeaderPresenter$1(this), new PersonalHeaderPresenter$2(this));
    }
}
