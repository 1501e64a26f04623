/*
 * SimpleDialog that shows the GPS-or-network-not-enabled message. Its click listener on params
 * closes the dialog only once UiUtils reports GPS as enabled. Otherwise it opens the system
 * location settings screen and leaves the dialog open, so the user can enable GPS, return and
 * click again.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.peltafen.base.base.BaseActivity;

import unnamed.StringResourceIds;
import unnamed.UiUtils;

public class LocationSettingsDialog extends SimpleDialog {

	public LocationSettingsDialog(BaseActivity activity) {
		super(activity,StringResourceIds.gps_network_not_enabled);
	}

	@Override
	public void populateContent(Dialog dialog) {
		params.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    if (UiUtils.isGpsEnabled(getActivity())) {
			    	dismiss();
			    } else {
	    			Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	    			getActivity().startActivity(callGPSSettingIntent);			    	
			    }
			}

		});
		
		super.populateContent(dialog);
	}
}
