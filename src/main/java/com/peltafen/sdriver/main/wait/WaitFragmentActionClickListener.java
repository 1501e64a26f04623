/*
 * Click listener bound to one fragment. Each click and its view go to
 * TripWaitFragment.initiateAction. Instances are built only through create.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitFragmentActionClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;

    private WaitFragmentActionClickListener(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TripWaitFragment fragment) {
        return new WaitFragmentActionClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.initiateAction(view);
    }
}
