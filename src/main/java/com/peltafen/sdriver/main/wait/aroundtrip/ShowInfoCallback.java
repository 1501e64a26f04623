/*
 * Runs when UiUtils.whenViewLaidOut calls it from showTripInfo, and reads the panel's measured
 * height. It pads the map bottom by that height, offsets the panel down by it and animates the
 * panel back to 0 over 300 ms. For a 240 px panel, the map gets 240 px of padding and the panel
 * moves from 240 to 0.
 */
package com.peltafen.sdriver.main.wait.aroundtrip;

import android.view.View;

import unnamed.ViewAction;

final class ShowInfoCallback implements ViewAction {
    private final AroundTripTotalLayout layout;

    private ShowInfoCallback(AroundTripTotalLayout layout) {
        this.layout = layout;
    }

    public static ViewAction create(AroundTripTotalLayout layout) {
        return new ShowInfoCallback(layout);
    }

    @Override
    public final void onAction(View view) {
        layout.setMapPadding(layout.tripInfoView.getMeasuredHeight());

        layout.tripInfoView.setTranslationY(layout.tripInfoView.getMeasuredHeight());
        layout.tripInfoView.animate()
                .translationY(0)
                .setDuration(300)
                .setListener(new ShowInfoAnimationListener(layout))
                .start();
    }
}
