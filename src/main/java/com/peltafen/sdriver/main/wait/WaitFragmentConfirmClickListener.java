/*
 * Click listener bound to one fragment. Each click and its view go to TripWaitFragment.onConfirm.
 * Instances are built only through create.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitFragmentConfirmClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;

    private WaitFragmentConfirmClickListener(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TripWaitFragment fragment) {
        return new WaitFragmentConfirmClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.onConfirm(view);
    }
}
