/*
 * Moves a point linearly, but takes the shorter way around in longitude, across the 180 meridian
 * when that is nearer.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.model.LatLng;

public class WrappedLongitudeInterpolator implements LatLngInterpolator {
    @Override
    public LatLng interpolate(float fraction, LatLng a, LatLng b) {
        double latitude  = (b.latitude - a.latitude) * fraction + a.latitude;

        double lngDelta = b.longitude - a.longitude;
        //khoang cách lớn hơn 180 -> lấy ít hơn 180
        if (Math.abs(lngDelta) > 180) {
            // Example: a at 170 and b at -170 gives delta -340, which becomes 20, so at fraction
            // 0.5 the longitude is 180.
            lngDelta -= Math.signum(lngDelta) * 360;
        }
        double longitude = lngDelta * fraction + a.longitude;
        return new LatLng(latitude, longitude);
    }
}
