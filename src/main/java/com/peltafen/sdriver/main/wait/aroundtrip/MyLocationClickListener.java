/*
 * Handles the my-location button in AroundTripTotalLayout by calling onBackPressed2, which clears
 * and redraws all markers and passes the trip locations to zoomToFit.
 */
package com.peltafen.sdriver.main.wait.aroundtrip;

import android.view.View;

final class MyLocationClickListener implements View.OnClickListener {
    private final AroundTripTotalLayout layout;

    private MyLocationClickListener(AroundTripTotalLayout layout) {
        this.layout = layout;
    }

    public static View.OnClickListener create(AroundTripTotalLayout layout) {
        return new MyLocationClickListener(layout);
    }

    @Override
    public final void onClick(View view) {
        this.layout.onBackPressed2();
    }
}
