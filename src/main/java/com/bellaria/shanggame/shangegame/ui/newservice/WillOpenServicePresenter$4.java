package com.bellaria.shanggame.shangegame.ui.newservice;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the phone-binding check. It passes a fixed network-error text to ToastUtils.showLong and
 * ignores the throwable's message.
 */
final class WillOpenServicePresenter$4 implements Consumer<Throwable> {

	WillOpenServicePresenter$4(WillOpenServicePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Throwable throwable) {
		String message = throwable.getMessage();
		com.blankj.utilcode.util.ToastUtils.showLong("网络异常");
	}

	final WillOpenServicePresenter presenter;
}
