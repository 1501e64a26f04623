package com.peltafen.sdriver.main;

import com.peltafen.base.map.Margins;
import com.google.android.gms.maps.GoogleMap;

import unnamed.MapPaddingController;

/**
 * Applies computed margins as map padding, records them on the owner, then re-runs its map-ready
 * handling.
 */
class MapPaddingCallback extends MapPaddingController {
    /**
     * Map layout flags of the waiting, received and passenger screens: bit 1 shows the map beneath
     * the screen on large screens, bit 4 adds the trips around.
     */
    static final int KEY_AVAILABLE_SESSION = 1;
    static final int KEY_USER_ID = 1;
    static final int KEY_NAVIGATION_FORWARD = 1;

    final EmptyMapHelper owner;
    final GoogleMap map;

    MapPaddingCallback(EmptyMapHelper owner, MainActivity activity, GoogleMap map) {
        super(activity);
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void applyPaddingLayout(Margins padding) {
        owner.mapPadding = padding;
        map.setPadding(owner.mapPadding.left, owner.mapPadding.top,
                owner.mapPadding.right, owner.mapPadding.bottom);
        owner.onMapReady2(map);
    }
}
