/*
 * Success handler for the bind-phone check started by NewGameSearchPresenter.orderSearchClick.
 * With code 200 and a bound phone, it sends the notice request that flips the game's reservation
 * and hands the row data on to SearchNoticeConsumer. With code 200 and no bound phone, it asks the
 * search view to show the bind-phone dialog. Any other code stops after the base consumer's
 * accept.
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

final class SearchCheckConsumer extends BConsumer<BaseResult<CheckIsBindPhoneBean>> {
    final NewGameSearchPresenter presenter;
    final NewGameSearchFragment.NewGameSearchAdapter adapter;
    final String serverId;
    /**
     * Status the search row had when it was clicked; only its toggled value is sent.
     */
    final int status;
    final int position;

    SearchCheckConsumer(NewGameSearchPresenter newGameSearchPresenter, BaseContract.BaseView baseView, NewGameSearchFragment.NewGameSearchAdapter newGameSearchAdapter, String serverId, int status, int position) {
        super(baseView);
        this.presenter = newGameSearchPresenter;
        this.adapter = newGameSearchAdapter;
        this.serverId = serverId;
        this.status = status;
        this.position = position;
    }

    @Override
    public void accept(BaseResult<CheckIsBindPhoneBean> baseResult) {
        super.accept(baseResult);
        if (baseResult.getCode() == 200) {
            if (baseResult.getData().getIs_band_phone() == 1) {
                // Phone is bound: toggle the notice subscription for this server
                Map<String, String> map = NetDefaultParam.getDefaultParam();
                // Toggle: status 1 sends "0", and any other value, such as 0, sends "1".
                map.put("status", (this.status == 1 ? 0 : 1) + "");
                map.put("server_id", this.serverId);
                map.put("token", UserUtils.getToken());
                map.put("type", "1");
                RetrofitManager.create(ApiService.class).notice(map).compose(RxSchedulers.applySchedulers())
                        .compose(this.presenter.mView.bindToLife())
                        .subscribe(new SearchNoticeConsumer(this.presenter, this.presenter.mView, this.adapter, this.position, this.status), new SearchErrorConsumer(this.presenter));
                return;
            }
            // Reached only for code 200 when is_band_phone is anything other than 1, for example
            // 0.
            this.presenter.mView.showBindPhoneDialog();
        }
    }
}
