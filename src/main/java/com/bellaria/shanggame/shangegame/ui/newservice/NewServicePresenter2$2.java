package com.bellaria.shanggame.shangegame.ui.newservice;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the tip list request. It only clears the loading indicator.
 */
final class NewServicePresenter2$2 implements Consumer<Throwable> {

	NewServicePresenter2$2(NewServicePresenter2 presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Throwable throwable) {
		presenter.mView.hideLoading();
	}

	final NewServicePresenter2 presenter;
}
