package com.peltafen.driver.saohn.view.receive;

import android.view.View;

/**
 * Runs the invite action of the bottom panel when clicked
 */
class ReceivedTripClickListener implements View.OnClickListener {
    final ReceivedFragment fragment;

    ReceivedTripClickListener(ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomPanel.doInvite();
    }
}
