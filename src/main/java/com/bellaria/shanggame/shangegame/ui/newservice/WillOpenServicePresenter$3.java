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

/**
 * Handles the phone-binding check, which must pass before a server notice can be toggled. Codes
 * other than 200 do nothing.
 */
final class WillOpenServicePresenter$3 extends BConsumer<BaseResult<CheckIsBindPhoneBean>> {

	WillOpenServicePresenter$3(WillOpenServicePresenter presenter, BaseContract.BaseView mView, OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item, String serviceId, String status, int position) {
		super(mView);
		this.presenter = presenter;
        this.item = item;
        this.serviceId = serviceId;
        this.status = status;
        this.position = position;
	}

	@Override
	public final void accept(BaseResult<CheckIsBindPhoneBean> checkIsBindPhoneBeanBaseResult) {
		super.accept(checkIsBindPhoneBeanBaseResult);
		if (checkIsBindPhoneBeanBaseResult.getCode() == 200) {
			// getData() is read without a null check, so a 200 reply must carry data.
			int is_band_phone = checkIsBindPhoneBeanBaseResult.getData().getIs_band_phone();
			// Only the value 1 counts as bound. Any other value shows the bind-phone tip instead
			// of sending the notice request.
			if (is_band_phone == 1) {
				// toggles the notice state of the server
				Map<String, String> param = NetDefaultParam.getDefaultParam();
				// Sends the opposite of the current status: "1" becomes "0" and anything else
				// becomes "1". The chained handlers get the same item, position and status so the
				// view can be updated afterwards.
				param.put("status", status.equals("1") ? "0" : "1");
				param.put("server_id", serviceId);
				param.put("token", UserUtils.getToken());
				RetrofitManager.create(ApiService.class).notice(param)
						.compose(RxSchedulers.applySchedulers())
						.compose(presenter.mView.bindToLife())
						.subscribe(new WillOpenServicePresenter$5(presenter, presenter.mView, item, position, status),
								new WillOpenServicePresenter$6(presenter));
			} else
				presenter.mView.showBindPhoneTip();
		}
	}

	final WillOpenServicePresenter presenter;
    final OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item;
    final String serviceId;
    final String status;
    final int position;
}
