package com.bellaria.shanggame.shangegame.ui.newservice;

import io.reactivex.functions.Consumer;

/**
 * Error handler that reads the failure message but neither shows it nor clears loading.
 */
final class NewServicePresenter2$4 implements Consumer<Throwable> {

	NewServicePresenter2$4(NewServicePresenter2 presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void accept(Throwable throwable) {
		String message = throwable.getMessage();
	}

	final NewServicePresenter2 presenter;
}
