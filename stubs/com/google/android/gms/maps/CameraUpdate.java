/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move made by CameraUpdateFactory; GoogleMap applies it to its current camera. */
public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera after this move, for the given map's current camera and size. */
    abstract CameraPosition applyTo(GoogleMap map);
}
