/*
 * Click listener for the restart button of LocationTracker's location-service error dialog. A tap
 * calls restartApp on the tracker's activity.
 */
package com.peltafen.sdriver.main;

import android.view.View;

final class RestartClickListener implements View.OnClickListener {
    private final LocationTracker owner;

    private RestartClickListener(LocationTracker owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(LocationTracker owner) {
        return new RestartClickListener(owner);
    }

    @Override
    public final void onClick(View argument) {
        owner.activity.restartApp();
    }
}
