/*
 * Handles the button of the first overlay dialog shown by ScreenLoadActivity.checkPermissions. A
 * click calls UiUtils.requestOverlayPermission with the held activity, which is the same call
 * OverlayRetryListener makes.
 */
package com.peltafen.sdriver.getstart;

import android.view.View;

import unnamed.UiUtils;

final class OverlaySettingsListener implements View.OnClickListener {
    private final ScreenLoadActivity activity;

    private OverlaySettingsListener(ScreenLoadActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ScreenLoadActivity activity) {
        return new OverlaySettingsListener(activity);
    }

    @Override
    public final void onClick(View v) {
        UiUtils.requestOverlayPermission(activity);
    }
}
