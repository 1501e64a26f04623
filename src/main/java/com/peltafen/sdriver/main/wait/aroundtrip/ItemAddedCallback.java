/*
 * Adapts the presenter's ValueListener to AroundTripLayout. Each value is cast to PlaceInfo and
 * passed to addTrip, so a null value reaches addTrip as null.
 */
package com.peltafen.sdriver.main.wait.aroundtrip;

import unnamed.PlaceInfo;
import unnamed.ValueListener;

final class ItemAddedCallback implements ValueListener {
    private final AroundTripLayout layout;

    private ItemAddedCallback(AroundTripLayout layout) {
        this.layout = layout;
    }

    public static ValueListener create(AroundTripLayout layout) {
        return new ItemAddedCallback(layout);
    }

    @Override
    public final void onValue(Object obj) {
        this.layout.addTrip((PlaceInfo) obj);
    }
}
