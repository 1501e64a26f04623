package com.peltafen.sdriver.main.wait;

import android.view.View;

/**
 * Forwards GPS-button clicks to onGpsClicked.
 * Click listener bound to one TripWaitView. It forwards panel clicks to that view's handler.
 */
final class PanelClickListener implements View.OnClickListener {
    private final TripWaitView owner;
    
    private PanelClickListener(TripWaitView view) {
        this.owner = view;
    }

    public static View.OnClickListener create(TripWaitView view) {
        return new PanelClickListener(view);
    }

    @Override
    public final void onClick(View v) {
        owner.onGpsClicked(v);
    }
}
