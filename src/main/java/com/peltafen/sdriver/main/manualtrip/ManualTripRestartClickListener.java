/*
 * Positive-button handler for the failed-trip-creation dialog: a tap restarts the app through the
 * activity held by the manual trip message handler.
 */
package com.peltafen.sdriver.main.manualtrip;

import android.view.View;

final class ManualTripRestartClickListener implements View.OnClickListener {
    private final ManualTripMessageHandler helper;

    private ManualTripRestartClickListener(ManualTripMessageHandler helper) {
        this.helper = helper;
    }

    public static View.OnClickListener create(ManualTripMessageHandler helper) {
        return new ManualTripRestartClickListener(helper);
    }

    @Override
    public final void onClick(View v) {
        helper.activity.restartApp();
    }
}
