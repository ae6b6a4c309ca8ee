/*
 * Success callback of the phone-binding check that NewHomePresenter.checkBindPhone starts. With
 * code 200 and a bound phone, it sends the notice request for the game, and that result goes to
 * UpdateApplyStatusSubscriber and then to the view's updateApplyStatus. With an unbound phone, it
 * asks the view to show the binding prompt instead. The fields carry the clicked row's adapter,
 * position and current status through both requests, so the right row can be updated at the end.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CheckIsBindPhoneBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

final class CheckBindPhoneSubscriber extends BConsumer<BaseResult<CheckIsBindPhoneBean>> {

    final NewHomePresenter presenter;
    final String serverId;
    final int type;
    final Type11Adapter adapter;
    final int position;
    final int status;

    CheckBindPhoneSubscriber(NewHomePresenter presenter, BaseContract.BaseView view, String serverId, int type, Type11Adapter adapter, int position, int status) {
        super(view);
        this.presenter = presenter;
        this.serverId = serverId;
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.status = status;

    }

    @Override
    public final void accept(BaseResult<CheckIsBindPhoneBean> baseResult) {
        // The base consumer sees the result first; for any code other than 200, nothing more is
        // done here.
        super.accept(baseResult);
        if (baseResult.getCode() == 200) {

            if (baseResult.getData().getIs_band_phone() == 1) {
                NewHomePresenter presenter = this.presenter;
                String serverId = this.serverId;
                int type = this.type;
                Type11Adapter adapter = this.adapter;
                int position = this.position;
                int status = this.status;
                // For a row whose status is 1, the request carries status "0"; for 0 or any other
                // value, it carries "1".
                Map<String, String> param = NetDefaultParam.getDefaultParam();
                // the requested status toggles the current one
                param.put("status", String.valueOf(status == 1 ?  0: 1));
                param.put("server_id", serverId);
                param.put("token", UserUtils.getToken());
                // The type sent to the server is always "1"; the type field only travels on to the
                // next subscriber.
                param.put("type", "1");
                RetrofitManager.create(ApiService.class)
                        .notice(param)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(presenter.mView.bindToLife())
                        .subscribe(new UpdateApplyStatusSubscriber(presenter, presenter.mView, type, adapter, position, status)
                                , new UpdateApplyErrorHandler(presenter));
            } else {
                // Reached whenever the flag is anything but 1, so no notice request is made.
                presenter.mView.showBindPhone();
            }

        }

    }
}
