/*
 * Handles the button of the write-settings prompt raised by
 * PermissionDialog.checkStoragePermissions. A click passes the dialog's activity field to
 * UiUtils.requestWriteSettings.
 */
package com.peltafen.sdriver.getstart;

import android.view.View;

import unnamed.UiUtils;

final class WriteSettingsButtonListener implements View.OnClickListener {
	private final PermissionDialog dialog;

	private WriteSettingsButtonListener(PermissionDialog dialog) {
		this.dialog = dialog;
	}


	public static View.OnClickListener create(PermissionDialog permissionDialog) {
		return new WriteSettingsButtonListener(permissionDialog);
	}

	@Override
	public final void onClick(View v) {
		UiUtils.requestWriteSettings(dialog.activity);
	}
}
