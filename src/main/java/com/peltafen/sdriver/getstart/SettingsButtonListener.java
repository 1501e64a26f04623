/*
 * Handles the button of PermissionDialog. It dismisses the dialog first, then calls
 * openAppSettings, which starts the app-details screen with request code 168.
 */
package com.peltafen.sdriver.getstart;

import android.view.View;

final class SettingsButtonListener implements View.OnClickListener {
	private final PermissionDialog dialog;

	private SettingsButtonListener(PermissionDialog dialog) {
		this.dialog = dialog;
	}


	public static View.OnClickListener create(PermissionDialog permissionDialog) {
		return new SettingsButtonListener(permissionDialog);
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.openAppSettings();
	}
}
