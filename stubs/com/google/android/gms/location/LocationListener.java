/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.location;

import android.location.Location;

/** Receives the fused location updates requested with FusedLocationProviderApi. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
