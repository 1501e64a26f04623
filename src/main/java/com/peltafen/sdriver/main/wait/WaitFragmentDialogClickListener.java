/*
 * Click listener bound to one fragment. Each click and its view go to
 * TripWaitFragment.onDeparture. Instances are built only through create.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitFragmentDialogClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;

    private WaitFragmentDialogClickListener(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TripWaitFragment fragment) {
        return new WaitFragmentDialogClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.onDeparture(view);
    }
}
