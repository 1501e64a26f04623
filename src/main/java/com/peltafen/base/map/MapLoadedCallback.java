/*
 * Receives the map once it is ready.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.GoogleMap;

public interface MapLoadedCallback {
    public void onMapReady2(GoogleMap map);
}
