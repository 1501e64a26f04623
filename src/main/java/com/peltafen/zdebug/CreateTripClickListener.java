package com.peltafen.zdebug;

import android.view.View;

/**
 * Create-trip button listener; delegates the whole action to the host activity.
 */
class CreateTripClickListener implements View.OnClickListener {
    final CreateTripFragment tripFragment;

    CreateTripClickListener(CreateTripFragment fragment) {
        this.tripFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        tripFragment.activity46.handleCreateTripClick();
    }
}
