/*
 * Click listener bound to one fragment. Each click and its view go to
 * TripWaitFragment.initiateCancelTrip. Instances are built only through create.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitFragmentCancelClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;

    private WaitFragmentCancelClickListener(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TripWaitFragment fragment) {
        return new WaitFragmentCancelClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.initiateCancelTrip(view);
    }
}
