/*
 * Click listener that opens the device's Bluetooth settings through the presenter's activity. The
 * clock-type mismatch dialog in TripWaitClockPresenter attaches it to its button.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class ClockClickListener implements View.OnClickListener {
    private final TripWaitClockPresenter presenter;

    private ClockClickListener(TripWaitClockPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(TripWaitClockPresenter presenter) {
        return new ClockClickListener(presenter);
    }

    @Override
    public final void onClick(View view) {
        presenter.activity.openBluetoothSettings();
    }
}
