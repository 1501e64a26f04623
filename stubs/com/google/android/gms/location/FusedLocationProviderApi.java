/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/** The fused location provider (LocationServices.FusedLocationApi). */
public interface FusedLocationProviderApi {
    /** The most recent known location, or null. */
    Location getLastLocation(GoogleApiClient client);

    /** Delivers each new location to the listener on the main looper while the client is connected. */
    void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);
}
