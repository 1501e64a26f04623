/*
 * Static spherical-trigonometry helpers that share one earth radius: offset finds the end point
 * from a start, a distance and a heading, and heading finds the initial direction between two
 * points. Both convert degrees to radians on entry and back to degrees on return.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Positions on the earth's surface (a sphere of the mean radius): the point reached by going a
 * distance in a direction, and the direction from one point to another. Distances themselves are
 * in CollectionUtils.
 */
public class DistanceCalculator {

    private static final double EARTH_RADIUS_M = 6371009;

    /**
     * The point distanceMeters from the start in the heading (degrees clockwise from north).
     */
    public static LatLng offset(LatLng from, double distanceMeters, double heading) {
        // Angular distance in radians: the arc length divided by the radius.
        double angle = distanceMeters / EARTH_RADIUS_M;
        double bearing = Math.toRadians(heading);
        double lat = Math.toRadians(from.latitude);
        double lng = Math.toRadians(from.longitude);
        // Worked example: from (0, 0) with heading 0 and 111195 m (one degree of arc), sinLat is
        // sin(1°) and toLat is 1°. The atan2 below gets 0 as its first argument, so the result is
        // (1, 0).
        double sinLat = Math.sin(lat) * Math.cos(angle) + Math.cos(lat) * Math.sin(angle) * Math.cos(bearing);
        double toLat = Math.asin(sinLat);
        double toLng = lng + Math.atan2(Math.sin(bearing) * Math.sin(angle) * Math.cos(lat),
                Math.cos(angle) - Math.sin(lat) * sinLat);
        return new LatLng(Math.toDegrees(toLat), Math.toDegrees(toLng));
    }

    /**
     * The initial direction from one point to the other, in degrees clockwise from north
     * (-180 to 180).
     */
    public static double heading(LatLng from, LatLng to) {
        double fromLat = Math.toRadians(from.latitude);
        double toLat = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        // atan2 yields -180 to 180. From (0, 0) to (0, 1) the second argument is 0 and the first
        // is positive, so the heading is 90, due east.
        return Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(toLat),
                Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos(dLng)));
    }
}
