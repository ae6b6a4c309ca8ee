/*
 * Handles the reply of the bound-phone check for one server row and, when the phone is bound,
 * sends the notice request, whose reply goes to NoticeConsumer. The row adapter, server id,
 * current status and position come from the presenter through this consumer into the next one.
 * This lets the view update the same row once the server accepts the change.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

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

final class BindPhoneCheckConsumer extends BConsumer<BaseResult<CheckIsBindPhoneBean>> {
    final WillOpenPresenter presenter;
    final OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item;
    final String serverId;
    final String status;
    final int position;

    BindPhoneCheckConsumer(WillOpenPresenter presenter, BaseContract.BaseView view, OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item, String serverId, String status, int position) {
        super(view);
        this.presenter = presenter;
        this.item = item;
        this.serverId = serverId;
        this.status = status;
        this.position = position;
    }

    @Override
    public void accept(BaseResult<CheckIsBindPhoneBean> checkIsBindPhoneBeamBaseResult) {
        super.accept(checkIsBindPhoneBeamBaseResult);
        // Only code 200 is acted on; any other code leaves the row as it is after the base
        // handling in super.accept.
        if (checkIsBindPhoneBeamBaseResult.getCode() == 200) {
            if (checkIsBindPhoneBeamBaseResult.getData().getIs_band_phone() == 1) {
                // Phone is bound: toggle the notice subscription for this server
                Map<String, String> param = NetDefaultParam.getDefaultParam();
                // The sent status is the flip of the current one: "1" becomes "0", and any other
                // value, such as "0", becomes "1". status must be non-null because equals is
                // called on it.
                param.put("status", status.equals("1") ? "0" : "1");
                param.put("server_id", serverId);
                param.put("token", UserUtils.getToken());
                RetrofitManager.create(ApiService.class).notice(param).compose(RxSchedulers.applySchedulers())
                        .compose(presenter.mView.bindToLife())
                        .subscribe(new NoticeConsumer(presenter, presenter.mView, item, position, status), new ErrorIgnoreConsumer(presenter));
                return;
            }
            // Reached on code 200 when is_band_phone is anything other than 1.
            presenter.mView.showBindPhoneRequired();
        }
    }
}
