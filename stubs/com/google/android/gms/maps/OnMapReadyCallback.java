/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps;

/** Receives the GoogleMap once it can be used (SupportMapFragment.getMapAsync). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
