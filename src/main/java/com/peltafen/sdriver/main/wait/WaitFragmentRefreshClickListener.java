/*
 * Click listener bound to one fragment. Each click and its view go to
 * TripWaitFragment.refreshStepByStep. Instances are built only through create.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitFragmentRefreshClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;

    private WaitFragmentRefreshClickListener(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TripWaitFragment fragment) {
        return new WaitFragmentRefreshClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.refreshStepByStep(view);
    }
}
