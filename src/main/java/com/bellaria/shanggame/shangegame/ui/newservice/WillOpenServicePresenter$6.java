package com.bellaria.shanggame.shangegame.ui.newservice;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the notice toggle. The view keeps its old state and loading is not touched.
 */
final class WillOpenServicePresenter$6 implements Consumer<Throwable> {

	WillOpenServicePresenter$6(WillOpenServicePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Throwable throwable) {
		String message = throwable.getMessage();
	}

	final WillOpenServicePresenter presenter;
}
