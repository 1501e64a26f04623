package com.peltafen.sdriver.main.wait;

import android.view.View;

/**
 * Forwards GPS-button clicks to onGpsClicked.
 */
final class PanelClickListener implements View.OnClickListener {
    private final TripWaitView owner;

    private PanelClickListener(TripWaitView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(TripWaitView owner) {
        return new PanelClickListener(owner);
    }

    @Override
    public final void onClick(View view) {
        owner.onGpsClicked(view);
    }
}
