/*
 * Handles the OK button of SettingsAlertDialog. If the dialog still holds its activity, a click
 * opens the system app-details screen for this package with request code 168.
 * ScreenLoadActivity.onActivityResult matches that code to run its permission checks again.
 */
package com.peltafen.sdriver.getstart;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

final class SettingsAlertButtonListener implements View.OnClickListener {
	private final SettingsAlertDialog dialog;

	private SettingsAlertButtonListener(SettingsAlertDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(SettingsAlertDialog permissionDialog) {
		return new SettingsAlertButtonListener(permissionDialog);
	}

	@Override
	public final void onClick(View v) {
		if (dialog.activity != null) {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + dialog.activity.getPackageName()));
			dialog.activity.startActivityForResult(intent, 168);
		}
	}

}
