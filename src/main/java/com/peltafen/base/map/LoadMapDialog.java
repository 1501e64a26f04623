/*
 * Shows a loading message while waiting for the activity's map. Filling the dialog starts a 30 s
 * countdown that checks every second. The countdown dismisses the dialog and calls the optional
 * MapReadyCallback, and the cancel control stops it.
 */
package com.peltafen.base.map;

import android.app.Dialog;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.ProgressDialog;

import unnamed.StringResourceIds;

public class LoadMapDialog extends ProgressDialog {
	private static final long TIMEOUT_MS = 30000L;
	private static final long TICK_INTERVAL_MS = 1000L;

	/**
	 * Read by the countdown timer to check whether the map is loaded and to get it.
	 */
	BaseActivity activity3;
	/**
	 * May be null; the timer checks before calling it.
	 */
	MapReadyCallback callback;

	public LoadMapDialog(MapManager mapManager) {
		this(mapManager, null);
	}

	public LoadMapDialog(MapManager mapManager, MapReadyCallback callback) {
		super(mapManager.activity, Integer.valueOf(StringResourceIds.alert_load_map));
		this.activity3 = mapManager.activity;
		this.callback = callback;
	}

	@Override
	public void populateContent(Dialog dialog) {
		super.populateContent(dialog);

		// A new timer starts on each call, so populating the dialog twice leaves two running
		// countdowns.
		LoadMapCountDownTimer loadMapCountDownTimer = new LoadMapCountDownTimer(
				this, TIMEOUT_MS, TICK_INTERVAL_MS);
		loadMapCountDownTimer.start();
		setCancelListener(new CancelTimerClickListener(this,
				loadMapCountDownTimer));
	}
}
