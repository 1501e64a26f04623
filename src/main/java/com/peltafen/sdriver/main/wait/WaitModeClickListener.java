/*
 * Click listener that captures a fragment and one FarVehicleMode at creation. Each click passes
 * that mode and the clicked view to TripWaitFragment.dispatchWaitingMode, so one listener is
 * needed per mode button.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

import com.peltafen.sdriver.main.FarVehicleMode;

final class WaitModeClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;
    private final FarVehicleMode mode;

    private WaitModeClickListener(TripWaitFragment fragment, FarVehicleMode mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    public static View.OnClickListener create(TripWaitFragment fragment, FarVehicleMode mode) {
        return new WaitModeClickListener(fragment, mode);
    }

    @Override
    public final void onClick(View view) {
        fragment.dispatchWaitingMode(mode, view);
    }
}
