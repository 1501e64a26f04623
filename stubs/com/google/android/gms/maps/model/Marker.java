/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A marker on the map; it keeps its state and leaves the map's marker list on remove(). */
public final class Marker {
    private final Collection<Marker> shownOn;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private String snippet;
    private final boolean flat;
    private final float zIndex;
    private float rotation;
    private float alpha = 1f;

    /** Stand-in constructor: called by GoogleMap.addMarker with the map's marker list. */
    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.shownOn = shownOn;
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        snippet = options.snippet;
        flat = options.flat;
        zIndex = options.zIndex;
    }

    public void remove() {
        shownOn.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String text) {
        snippet = text;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float value) {
        alpha = value;
    }

    public boolean isFlat() {
        return flat;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Stand-in accessor: the icon the marker was added with (null: default pin). */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Stand-in accessor: the anchor as {u, v} fractions of the icon. */
    public float[] getAnchor() {
        return new float[] {anchorU, anchorV};
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", snippet=" + snippet + ", rotation=" + rotation
                + ", alpha=" + alpha + "}";
    }
}
