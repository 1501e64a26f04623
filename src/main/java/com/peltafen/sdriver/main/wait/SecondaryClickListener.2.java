package com.peltafen.sdriver.main.wait;

import android.view.View;

/**
 * Forwards blackbox-button clicks to onBbClicked.
 */
final class SecondaryClickListener implements View.OnClickListener {
    private final TripWaitView owner;

    private SecondaryClickListener(TripWaitView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(TripWaitView owner) {
        return new SecondaryClickListener(owner);
    }

    @Override
    public final void onClick(View view) {
        owner.onBbClicked(view);
    }
}
