/*
 * A strategy for the point a given fraction of the way between two LatLngs.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    public LatLng interpolate(float fraction, LatLng a, LatLng b);
}
