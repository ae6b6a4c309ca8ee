/*
 * Success handler for the bind-phone check started by NewGamePresenter.orderClick. With code 200
 * and a bound phone, it sends the notice request that flips the game's reservation and hands the
 * row data on to NoticeResultConsumer. With code 200 and no bound phone, it asks the view to show
 * the bind dialog. Other codes stop after the base consumer's accept.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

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

final class NoticeCheckConsumer extends BConsumer<BaseResult<CheckIsBindPhoneBean>> {
    final NewGamePresenter presenter;
    final NewGameFragment.NewGameAdapter adapter;
    final String serverId;
    /**
     * Status the row had when it was clicked; the request below sends its toggled value.
     */
    final int status;
    final int position;

    NoticeCheckConsumer(NewGamePresenter presenter, BaseContract.BaseView view, NewGameFragment.NewGameAdapter newGameAdapter, String serverId, int status, int position) {
        super(view);
        this.presenter = presenter;
        this.adapter = newGameAdapter;
        this.serverId = serverId;
        this.status = status;
        this.position = position;
    }

    @Override
    public void accept(BaseResult<CheckIsBindPhoneBean> data) {
        super.accept(data);
        if (data.getCode() == 200) {
            if (data.getData().getIs_band_phone() == 1) {
                // Phone is bound: toggle the notice subscription for this server
                Map<String, String> map = NetDefaultParam.getDefaultParam();
                // Toggle: status 1 sends "0", and any other value, such as 0, sends "1".
                map.put("status", (status == 1 ? 0 : 1) + "");
                map.put("server_id", serverId);
                map.put("token", UserUtils.getToken());
                map.put("type", "1");
                RetrofitManager.create(ApiService.class).notice(map).compose(RxSchedulers.applySchedulers())
                        .compose(presenter.mView.bindToLife())
                        .subscribe(new NoticeResultConsumer(presenter, presenter.mView, adapter, position, status), new ErrorLogConsumer(presenter));
                return;
            }
            // Reached only for code 200 when is_band_phone is anything other than 1, for example
            // 0.
            presenter.mView.showBindDialog();
        }
    }
}
