/*
 * Variant of AlertController that ignores GPS status. On a server connection it only clears the
 * device-network alert and never shows a server alert, and it reports blackbox alerts as enabled.
 * Its other handlers behave as in the base class.
 */
package com.peltafen.sdriver.main;

import android.net.NetworkInfo;

import com.peltafen.widget.alert.AlertLayout;

class OfflineAlertController extends AlertController {
	final MainActivity ownerActivity;

	public OfflineAlertController(MainActivity activity, AlertLayout alertLayout) {
		super(activity, alertLayout);
		ownerActivity = activity;
	}

	@Override
	synchronized public void onGpsStateChanged(int status) {
		//gps not change to alert off line
	}

	@Override
	public void onServerStateChanged(int state) {
		//clear the network alert once connected
		if (state == NetworkInfo.State.CONNECTED.ordinal()) {
			alertLayout.updateForPriority(AlertType.DISABLE_NETWORK);
		}
	}

	@Override
	public boolean isBlackboxAlertEnabled() {
		return true;
	}
}
