package com.peltafen.sdriver.main.wait;

import android.view.View;

/**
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
        TripWaitView.access$1500(this.owner, v);
    }
}
