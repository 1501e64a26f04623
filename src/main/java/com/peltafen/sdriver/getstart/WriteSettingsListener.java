/*
 * Handles the button of the write-settings prompt in ScreenLoadActivity.checkPermissions. A click
 * passes the held activity to UiUtils.requestWriteSettings, which is the same call
 * WriteSettingsButtonListener makes.
 */
package com.peltafen.sdriver.getstart;

import android.view.View;

import unnamed.UiUtils;

final class WriteSettingsListener implements View.OnClickListener {
    private final ScreenLoadActivity activity;

    private WriteSettingsListener(ScreenLoadActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ScreenLoadActivity activity) {
        return new WriteSettingsListener(activity);
    }

    @Override
    public final void onClick(View v) {
        UiUtils.requestWriteSettings(activity);
    }
}
