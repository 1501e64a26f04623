/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A circle on the map; it keeps its centre, radius and colours. */
public final class Circle {
    private final Collection<Circle> shownOn;
    private final LatLng center;
    private final double radius;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    /** Stand-in constructor: called by GoogleMap.addCircle with the map's circle list. */
    public Circle(CircleOptions options, Collection<Circle> shownOn) {
        this.shownOn = shownOn;
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
    }

    public void remove() {
        shownOn.remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
