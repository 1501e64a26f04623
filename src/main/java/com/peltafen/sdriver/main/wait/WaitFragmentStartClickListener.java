/*
 * Click listener bound to one fragment. Each click and its view go to TripWaitFragment.startTrip.
 * Instances are built only through create.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitFragmentStartClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;

    private WaitFragmentStartClickListener(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TripWaitFragment fragment) {
        return new WaitFragmentStartClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.startTrip(view);
    }
}
