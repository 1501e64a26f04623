/*
 * Click listener that opens the device location settings from the given activity. MenuController
 * attaches it to the dialog that asks the user to switch to high-accuracy location mode.
 */
package com.peltafen.sdriver.main;

import android.view.View;

import unnamed.UiUtils;

final class LocationSettingsClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private LocationSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new LocationSettingsClickListener(activity);
    }

    @Override
    public final void onClick(View argument) {
        UiUtils.openLocationSettings(activity);
    }
}
