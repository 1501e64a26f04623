/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Screen/earth conversion for one camera position and map size (Web Mercator: at zoom z the world
 * is 256dp * 2^z wide). Bearing and tilt are not applied.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /**
     * Map padding is not applied here, while the Maps API's visible region leaves out the padded
     * edges.
     */
    public VisibleRegion getVisibleRegion() {
        double worldPx = worldSize(camera.zoom, density);
        double cx = x(camera.target.longitude) * worldPx;
        double cy = y(camera.target.latitude) * worldPx;
        double left = lng((cx - width / 2.0) / worldPx);
        double right = lng((cx + width / 2.0) / worldPx);
        double top = lat((cy - height / 2.0) / worldPx);
        double bottom = lat((cy + height / 2.0) / worldPx);
        LatLng nearLeft = new LatLng(bottom, left);
        LatLng nearRight = new LatLng(bottom, right);
        LatLng farLeft = new LatLng(top, left);
        LatLng farRight = new LatLng(top, right);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds(nearLeft, farRight));
    }

    /** Width of the whole world in pixels at this zoom. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** Longitude to a world fraction, 0 at -180. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to a world fraction, 0 at the top. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return x * 360.0 - 180.0;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
