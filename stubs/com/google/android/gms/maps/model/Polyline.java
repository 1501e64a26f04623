/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A line on the map; it keeps its points and leaves the map's list on remove(). */
public final class Polyline {
    private final Collection<Polyline> shownOn;
    private List<LatLng> points;
    private final float width;
    private final int color;
    private final float zIndex;

    /** Stand-in constructor: called by GoogleMap.addPolyline with the map's polyline list. */
    public Polyline(PolylineOptions options, Collection<Polyline> shownOn) {
        this.shownOn = shownOn;
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
        zIndex = options.zIndex;
    }

    public void remove() {
        shownOn.remove(this);
    }

    /** A copy of the points, as the Maps API returns. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> latLngs) {
        points = new ArrayList<>(latLngs);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getZIndex() {
        return zIndex;
    }
}
