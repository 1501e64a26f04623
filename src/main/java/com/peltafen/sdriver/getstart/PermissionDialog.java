/*
 * A one-button dialog that sends the user to the app's system details screen when runtime
 * permissions are missing. checkStoragePermissions is the entry point. On Marshmallow or later it
 * shows this dialog if any of three permissions is not granted. Otherwise it shows a
 * write-settings prompt if that access is missing. The button wired in populateContent dismisses
 * the dialog and calls openAppSettings. That method starts the details screen with request code
 * 168, so the host activity's onActivityResult can run its checks again.
 */
package com.peltafen.sdriver.getstart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.base.DeviceCheck;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.UiUtils;
import com.peltafen.driver.resources.ResourceIds;
import unnamed.StringResourceIds;

public class PermissionDialog extends BaseDialog {
	/**
	 * A subset of PermissionList: only storage write, phone call and fine location are checked
	 * here, not contacts or phone state.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION};
	BaseActivity activity;
	private View.OnClickListener clickListener;

	public PermissionDialog(ScreenLoadActivity context, View.OnClickListener l) {
		super(context, LayoutIds.dialog_one_button);
		this.activity = context;
		this.clickListener = l;
	}

	public PermissionDialog(ScreenLoadActivity context) {
		super(context, LayoutIds.dialog_one_button);
		this.activity = context;
	}

	@Override
	public void populateContent(Dialog dialog) {
		ExtendedTextView tv = (ExtendedTextView) dialog.findViewById(ResourceIds.alert_textview);
		tv.setText(StringResourceIds.permission_settings_guide);
		ExtendedTextView btn = (ExtendedTextView) dialog.findViewById(ResourceIds.ok_btn);
		btn.setOnClickListener(SettingsButtonListener.create(this));
	}

	public void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
		// Request code 168 is the value that ScreenLoadActivity.onActivityResult matches before it
		// runs its checks again.
		activity.startActivityForResult(intent, 168);
	}


	@SuppressLint("NewApi")
	private boolean hasAllPermissions(@NonNull String... permissions) {
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Check permissions and write settings access.
	 */
	public boolean checkStoragePermissions() {
		boolean ok = true;
		if (DeviceCheck.isMarshmallowOrLater()) {
			if (!hasAllPermissions(PERMISSIONS)) {
				activity.showDialog(this);
				return false;
			}

			// Checked only once all three permissions are granted. A missing grant shows a prompt
			// whose button asks for write-settings access, and the method then returns false.
			if (!UiUtils.canWriteSettings((Context) activity)) {
				new SimpleDialogBuilder()
						.setMessage(StringResourceIds.permission_settings_can_write)
						.setOnClickListener(WriteSettingsButtonListener.create(this))
						.show(activity);
				ok = false;
			}
		}
		return ok;
	}
}
