/*
 * Sends a click on the update button to the Google Play services dialog, which opens the store
 * page and closes itself.
 */
package com.peltafen.base.map;

import android.view.View;

final class UpdateServicesClickListener implements View.OnClickListener {
	private final UpdateGoogleServicesDialog dialog;

	/**
	 * Instances are made only through create.
	 */
	private UpdateServicesClickListener(UpdateGoogleServicesDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(UpdateGoogleServicesDialog dialog) {
		return new UpdateServicesClickListener(dialog);
	}

	@Override
	public final void onClick(View v) {
		dialog.onUpdateButtonClick(v);
	}
}
