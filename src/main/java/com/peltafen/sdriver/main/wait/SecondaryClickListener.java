package com.peltafen.sdriver.main.wait;

import android.view.View;

/**
 * Forwards blackbox-button clicks to onBbClicked.
 * Click listener bound to one TripWaitView. It forwards the secondary button's clicks to that
 * view's handler.
 */
final class SecondaryClickListener implements View.OnClickListener {
    private final TripWaitView owner;

    private SecondaryClickListener(TripWaitView view) {
        this.owner = view;
    }

    public static View.OnClickListener create(TripWaitView view) {
        return new SecondaryClickListener(view);
    }

    @Override
    public final void onClick(View v) {
        owner.onBbClicked(v);
    }
}
