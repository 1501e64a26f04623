/*
 * Click listener bound to one fragment. Each click and its view go to
 * TripWaitFragment.onSettingsClick. Instances are built only through create.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitFragmentSettingsClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;

    private WaitFragmentSettingsClickListener(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TripWaitFragment fragment) {
        return new WaitFragmentSettingsClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.onSettingsClick(view);
    }
}
