/*
 * Handles the Settings button of the repeated overlay dialog in
 * ScreenLoadActivity.checkPermissions. A click asks UiUtils.requestOverlayPermission to open the
 * overlay permission request for the held activity again.
 */
package com.peltafen.sdriver.getstart;

import android.view.View;

import unnamed.UiUtils;

final class OverlayRetryListener implements View.OnClickListener {
    private final ScreenLoadActivity activity;

    private OverlayRetryListener(ScreenLoadActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ScreenLoadActivity activity) {
        return new OverlayRetryListener(activity);
    }

    @Override
    public final void onClick(View v) {
        UiUtils.requestOverlayPermission(activity);
    }
}
