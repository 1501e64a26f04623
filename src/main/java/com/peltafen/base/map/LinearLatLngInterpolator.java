/*
 * Straight-line movement in degrees, with latitude and longitude blended by the same fraction.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.model.LatLng;

/**
 * <p>
 *	Di chuyển 1 đặt point từ A ->B 
 * </p>
 * 
 */
public class LinearLatLngInterpolator implements LatLngInterpolator {
    @Override
    public LatLng interpolate(float fraction, LatLng from, LatLng to) {
        // Example: from 10 to 20 at fraction 0.3 gives 13; fraction 0 returns the start.
        double lat = (to.latitude - from.latitude) * fraction + from.latitude;
        double lng = (to.longitude - from.longitude) * fraction + from.longitude;
        return new LatLng(lat, lng);
    }
}
