/*
 * Handles the button of the splash screen's notification-policy dialog. Each click passes the held
 * ScreenLoadActivity to UiUtils.openNotificationPolicySettings, so the user can grant the access
 * that checkPermissions tests on Android N and later.
 */
package com.peltafen.sdriver.getstart;

import android.view.View;

import unnamed.UiUtils;

final class DoNotDisturbListener implements View.OnClickListener {
    private final ScreenLoadActivity activity;

    private DoNotDisturbListener(ScreenLoadActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ScreenLoadActivity activity) {
        return new DoNotDisturbListener(activity);
    }

    @Override
    public final void onClick(View v) {
        UiUtils.openNotificationPolicySettings(activity);
    }
}
