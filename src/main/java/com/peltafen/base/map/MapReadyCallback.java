/*
 * Receives the loaded map, or null when loading timed out.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.GoogleMap;

public interface MapReadyCallback {
    public void onMapReady(GoogleMap map);
}
