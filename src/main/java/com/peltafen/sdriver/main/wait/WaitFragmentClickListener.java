/*
 * Click listener bound to one fragment. Each click and its view go to
 * TripWaitFragment.toggleReadyState. Instances are built only through create.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitFragmentClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;

    private WaitFragmentClickListener(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TripWaitFragment fragment) {
        return new WaitFragmentClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.toggleReadyState(view);
    }
}
