/*
 * Click listener bound to one fragment. Each click and its view go to
 * TripWaitFragment.onMenuClicked. Instances are built only through create.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitFragmentMenuClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;

    private WaitFragmentMenuClickListener(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TripWaitFragment fragment) {
        return new WaitFragmentMenuClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.onMenuClicked(view);
    }
}
