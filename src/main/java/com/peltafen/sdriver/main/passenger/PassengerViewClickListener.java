package com.peltafen.sdriver.main.passenger;

import android.view.View;

/**
 * Adapts a click on any view into a new estimate request on the owning trip mode, holding only
 * that reference.
 */
final class PassengerViewClickListener implements View.OnClickListener {

	private final DriverEstimateTripMode host;

	private PassengerViewClickListener(DriverEstimateTripMode host) {
		this.host = host;
	}

	/**
	 * Returns a new listener on every call, so listeners are never shared between hosts.
	 */
	public static View.OnClickListener create(DriverEstimateTripMode host) {
		return new PassengerViewClickListener(host);
	}

	@Override
	public final void onClick(View view) {
		host.requestNextDriver();
	}
}
