/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps.model;

/** What a circle added by GoogleMap.addCircle starts with. */
public final class CircleOptions {
    LatLng center;
    double radius;
    int fillColor = 0x00000000;
    int strokeColor = 0xff000000;
    float strokeWidth = 10f;

    public CircleOptions center(LatLng latLng) {
        center = latLng;
        return this;
    }

    /** Radius in metres. */
    public CircleOptions radius(double metres) {
        radius = metres;
        return this;
    }

    public CircleOptions fillColor(int argb) {
        fillColor = argb;
        return this;
    }

    public CircleOptions strokeColor(int argb) {
        strokeColor = argb;
        return this;
    }

    public CircleOptions strokeWidth(float pixels) {
        strokeWidth = pixels;
        return this;
    }
}
