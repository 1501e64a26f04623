/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps;

import android.location.Location;

/** A source of locations for the map's my-location layer; only its listener type is used. */
public interface LocationSource {
    /** Receives each new location. */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
