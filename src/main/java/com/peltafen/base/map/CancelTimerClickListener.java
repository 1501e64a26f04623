/*
 * Stops the load-map countdown when the dialog's cancel control is clicked.
 */
package com.peltafen.base.map;

import android.view.View;

class CancelTimerClickListener implements View.OnClickListener {
	final LoadMapDialog owner;
	final LoadMapCountDownTimer timer;

	CancelTimerClickListener(LoadMapDialog loadMapDialog,
			LoadMapCountDownTimer loadMapCountDownTimer) {
		owner = loadMapDialog;
		timer = loadMapCountDownTimer;
	}

	@Override
	public void onClick(View view) {
		// After cancel, neither the ready callback nor the timeout callback of the timer runs.
		timer.cancel();
	}
}
