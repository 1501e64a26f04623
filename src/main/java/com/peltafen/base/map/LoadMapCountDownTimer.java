/*
 * Polls the map-loaded state each tick while the load dialog is up. It reports the map when
 * loaded, or null when time runs out.
 */
package com.peltafen.base.map;

import android.os.CountDownTimer;

class LoadMapCountDownTimer extends CountDownTimer {
	final LoadMapDialog owner;

	public LoadMapCountDownTimer(LoadMapDialog loadMapDialog,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = loadMapDialog;
	}

	@Override
	public void onTick(long millis) {
		if (owner.activity3.isMapLoaded()) {
			// Cancelling first keeps onFinish from also firing, so the callback runs only once.
			cancel();
			owner.dismiss();
			if (owner.callback != null) {
				owner.callback.onMapReady(owner.activity3.getMap());
			}
		}
	}

	@Override
	public void onFinish() {
		owner.dismiss();
		if (owner.callback != null) {
			// Null tells the callback that the map did not load before the timeout.
			owner.callback.onMapReady(null);
		}
	}
}
