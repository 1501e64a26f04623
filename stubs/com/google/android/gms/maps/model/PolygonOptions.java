/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** What a polygon added by GoogleMap.addPolygon starts with. */
public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    int fillColor = 0x00000000;
    int strokeColor = 0xff000000;

    public PolygonOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    public PolygonOptions fillColor(int argb) {
        fillColor = argb;
        return this;
    }

    public PolygonOptions strokeColor(int argb) {
        strokeColor = argb;
        return this;
    }
}
