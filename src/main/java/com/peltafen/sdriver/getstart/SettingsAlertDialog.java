/*
 * A dialog that cannot be cancelled, shown when permissions were denied with no rationale left.
 * populateContent attaches SettingsAlertButtonListener, which reads the activity field to open the
 * app settings.
 */
package com.peltafen.sdriver.getstart;

import android.app.Dialog;

import com.peltafen.base.dialog.SimpleDialog;

import unnamed.StringResourceIds;

public class SettingsAlertDialog extends SimpleDialog {
	ScreenLoadActivity activity;

	public SettingsAlertDialog(ScreenLoadActivity context) {
		super(context, StringResourceIds.permission_settings_alert_sub);
		this.activity=context;
		this.setCanCancelable(false);
		setMessage(StringResourceIds.btn_setting);
	}

	@Override
	public void populateContent(Dialog dialog) {
		super.populateContent(dialog);
		setOkListener(SettingsAlertButtonListener.create(this));
	}

}
