/*
 * Click listener bound to one fragment. Each click and its view go to TripWaitFragment.endTrip.
 * Instances are built only through create.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitFragmentStopClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;

    private WaitFragmentStopClickListener(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TripWaitFragment fragment) {
        return new WaitFragmentStopClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.endTrip(view);
    }
}
