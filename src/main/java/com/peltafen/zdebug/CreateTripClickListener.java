package com.peltafen.zdebug;

import android.view.View;

/**
 * Restart button of the failed-trip dialog: creates the trip again.
 */
class CreateTripClickListener implements View.OnClickListener {
    final CreateTripFragment tripFragment;

    CreateTripClickListener(CreateTripFragment fragment) {
        this.tripFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        tripFragment.createTrip();
    }
}
