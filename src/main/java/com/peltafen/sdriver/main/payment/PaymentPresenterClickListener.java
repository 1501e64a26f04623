/*
 * Handles the button of the presenter's notify dialog: it resets the failure count to zero and
 * returns to guest mode, which also tries to finish the trip.
 */
package com.peltafen.sdriver.main.payment;

import android.view.View;

final class PaymentPresenterClickListener implements View.OnClickListener {

	private final PaymentPresenter presenter;

	private PaymentPresenterClickListener(PaymentPresenter presenter) {
		this.presenter = presenter;
	}

	public static View.OnClickListener create(PaymentPresenter presenter) {
		return new PaymentPresenterClickListener(presenter);
	}

	public final void onClick(View view) {
        this.presenter.setFailCount(0);
        this.presenter.returnToGuestMode();
	}
}
