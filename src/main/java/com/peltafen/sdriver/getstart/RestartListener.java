/*
 * Handles the Restart button of the repeated overlay dialog. A click calls restartApp on the held
 * ScreenLoadActivity.
 */
package com.peltafen.sdriver.getstart;

import android.view.View;

final class RestartListener implements View.OnClickListener {
    private final ScreenLoadActivity activity;

    private RestartListener(ScreenLoadActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ScreenLoadActivity activity) {
        return new RestartListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.restartApp();
    }
}
