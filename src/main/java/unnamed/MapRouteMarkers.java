/*
 * Draws trip content on the map managed by the MapManager base class: start and end pin markers,
 * the route polyline and the moving vehicle marker, which lives on the LocationTracker2 singleton.
 * Vehicle updates go through updateVehicle, which either animates or sets the position; each path
 * first creates the marker if it is missing, and otherwise turns it toward its new point and then
 * slides it there with one reused ObjectAnimator. The rotation flags are static and loaded from
 * resources in the constructor, so the static helpers see whatever the most recently built
 * instance read. moveCameraIfNeeded re-centres the camera once the marker leaves the visible
 * region and reports the marker position to the current fragment.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.map.LinearLatLngEvaluator;
import com.peltafen.base.map.MapManager;
import com.peltafen.base.map.MapPoint;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.peltafen.driver.resources.R;

import java.util.List;

public class MapRouteMarkers extends MapManager {

    /**
     * Z-indexes give the vehicle (1021) one level above the route line (1020).
     */
    public static final int POLYLINE_Z_INDEX = 1000 + 20;
    public static final int VEHICLE_Z_INDEX = 1000 + 21;
    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;
    public static final int TYPE_CURRENT = 3;
    /**
     * Created on the first animateMove and reused afterwards, so only one position animation runs
     * at a time.
     */
    private ObjectAnimator positionAnimator;
    /**
     * Attached again before every position animation start.
     */
    private Animator.AnimatorListener animatorListener = new PositionAnimatorListener(this);
    /**
     * Static, so a later constructor call overwrites these flags for all instances and for the
     * static applyRotation.
     */
    private static boolean rotateVehicleMarkerEnabled;
    private static boolean rotateMapEnabled;
    /**
     * True only when both the map and the marker are configured to rotate; setVehiclePosition
     * rotates only in that case.
     */
    private static boolean rotateMapAndMarker;
    /**
     * Passed to the tracker's isStillCountReached before moveCameraIfNeeded checks the visible
     * bounds.
     */
    private final int moveCameraCount;

    public MapRouteMarkers(BaseActivity context, SupportMapFragment mapFragment) {
        super(context, mapFragment);
        rotateVehicleMarkerEnabled = activity.getResources().getBoolean(R.bool.ENABLE_ROTATION_VEHICLE_MARKER);
        rotateMapEnabled = activity.getResources().getBoolean(R.bool.ENABLE_ROTATION_MAP_BY_VEHICLE);
        rotateMapAndMarker = rotateMapEnabled && rotateVehicleMarkerEnabled;
        moveCameraCount = activity.getResources().getInteger(R.integer.COUNT_MOVE_CAR_TO_MOVE_CENTER_CAMERA_IN_BOUND);
    }

    public void refreshPosition() {
        setVehiclePosition(LocationTracker2.getInstance());
    }

    public Marker addPlainMarker(LatLng latLng) {
        return addMarker2(latLng, (MapPoint) null);
    }

    /**
     * Returns null and adds nothing when there is no map yet or the point is empty; the icon is a
     * start pin drawn from an inflated layout.
     */
    public Marker addMarker2(LatLng latLng, MapPoint snippet) {
        Marker marker = null;
        if (googleMap != null && !CollectionUtils.isEmptyLatLng(latLng)) {

            View markerView = RelativeLayout.inflate(activity, R.layout.image_marker, null);
            ImageView markerIcon = (ImageView) markerView.findViewById(R.id.marker_icon);
            markerIcon.setImageResource(R.drawable.ic_marker_start);
            markerIcon.setColorFilter(ContextCompat.getColor(activity, R.color.marker_start));

            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromBitmap(captureViewAsBitmap(activity, markerView)));
            // Anchors the bitmap at its bottom centre so the pin's tip sits on the coordinate.
            options.anchor(0.5f, 1f);
            options.position(latLng);
            if (snippet != null) {
                // The snippet stores the MapPoint as text, which MarkerInfoWindowAdapter later
                // turns back into a MapPoint.
                options.snippet(snippet.toString());
            }
            marker = googleMap.addMarker(options);
        }

        return marker;
    }

    /**
     * Same construction as addMarker2 but with the end pin and colour, and it always sets a
     * snippet from createStartSnippet.
     */
    public Marker addEndMarker(LatLng latLng) {
        Marker marker = null;
        if (googleMap != null && !CollectionUtils.isEmptyLatLng(latLng)) {

            View markerView = RelativeLayout.inflate(activity, R.layout.image_marker, null);
            ImageView markerIcon = (ImageView) markerView.findViewById(R.id.marker_icon);
            markerIcon.setImageResource(R.drawable.ic_marker_end);
            markerIcon.setColorFilter(ContextCompat.getColor(activity, R.color.marker_end));

            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromBitmap(captureViewAsBitmap(activity, markerView)));
            options.anchor(0.5f, 1f);
            options.position(latLng);
            options.snippet(createStartSnippet(latLng).toString());

            marker = googleMap.addMarker(options);
        }

        return marker;
    }

    /**
     * The start snippet sets rank to TYPE_START (1), while the end and current snippets use rank
     * 0.
     */
    public static MapPoint createStartSnippet(LatLng latlng) {
        MapPoint pt = new MapPoint();
        pt.code = TYPE_START;
        pt.rank = TYPE_START;
        pt.location = latlng;
        return pt;
    }

    public static MapPoint createEndSnippet(LatLng latlng) {
        MapPoint pt = new MapPoint();
        pt.code = TYPE_END;
        pt.rank = 0;
        pt.location = latlng;
        return pt;
    }

    public static MapPoint createCurrentSnippet(LatLng latlng) {
        MapPoint pt = new MapPoint();
        pt.code = TYPE_CURRENT;
        pt.rank = 0;
        pt.location = latlng;
        return pt;
    }

    /**
     * Removes any existing vehicle marker first, so at most one exists; no new marker is made when
     * the tracker's position is invalid or the activity has no map.
     */
    public static void showVehicleMarker(BaseActivity activity) {
        clearVehicleMarker();
        if (!LocationTracker2.getInstance().isLatLngInvalid() && activity.getMap() != null) {

            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromResource(activity.getServiceType().getIcons().getMarkerIcon()));
            // An anchor at 0.4 of the height puts the icon's pivot slightly above its middle,
            // which is the point that rotation turns around.
            options.anchor(0.5f, 0.4f);
            options.position(LocationTracker2.getInstance().latLng);

            // A flat marker lies on the map surface, so it turns with the camera bearing rather
            // than staying upright on screen.
            options.flat(true);

            LocationTracker2.getInstance().marker = activity.getMap().addMarker(options);
        }
    }

    public static void refreshVehicleMarker(BaseActivity activity) {
        showVehicleMarker(activity);
        // Moves the camera to the tracker's position even when showVehicleMarker added no marker.
        moveCameraTo(activity.getMap(), LocationTracker2.getInstance().latLng);
    }

    public static void clearVehicleMarker() {
        LocationTracker2.getInstance().removeMarker();
    }

    public synchronized void updateVehicle(LocationTracker2 locationTracker2, boolean animation) {
        if (animation) {
            animateToVehicle(locationTracker2);
        } else {
            setVehiclePosition(locationTracker2);
        }
    }

    /**
     * When no marker exists yet, this creates it and sets the bearing to 0 rather than animating;
     * otherwise it always calls applyRotation, which then checks each rotation flag separately.
     */
    public synchronized void animateToVehicle(LocationTracker2 locationTracker2) {
        if (isMapVisible()) {
            if (locationTracker2.marker == null) {
                showVehicleMarker(activity);
                rotateCameraBearing(googleMap, 0);
            } else {
                applyRotation(googleMap, locationTracker2);
                animateMove(locationTracker2, true);
            }
        }
    }

    /**
     * Unlike animateToVehicle, rotation here runs only when rotateMapAndMarker is true.
     */
    public synchronized void setVehiclePosition(LocationTracker2 locationTracker2) {
        if (isMapVisible()) {
            if (locationTracker2.marker == null) {
                showVehicleMarker(activity);
                rotateCameraBearing(googleMap, 0);
            } else {
                if (rotateMapAndMarker) {
                    applyRotation(googleMap, locationTracker2);
                }
                animateMove(locationTracker2, false);
            }
        }
    }

    public static void applyRotation(@NonNull GoogleMap googleMap, @NonNull LocationTracker2 locationTracker2) {
        // Needs both the marker's old position and the tracker's new point; without either,
        // nothing rotates.
        if (locationTracker2.marker != null && locationTracker2.marker.getPosition() != null && locationTracker2.latLng != null) {
            // The angle comes from DistanceCalculator.heading between the marker's old and
            // new position.
            float rotation = (float) DistanceCalculator.heading(locationTracker2.marker.getPosition(), locationTracker2.latLng);
            if (rotateMapEnabled) {
                rotateCameraBearing(googleMap, rotation);
            }
            if (rotateVehicleMarkerEnabled) {
                animateRotation(locationTracker2, rotation);
            }
        }
    }

    /**
     * The shared animator comes from MapManager; clearing its listeners first stops a previous
     * rotation's update listener from also writing the marker's rotation.
     */
    private static void animateRotation(@NonNull LocationTracker2 locationTracker2, float to180) {
        float currentRotation = locationTracker2.marker.getRotation();

        getSharedAnimator().removeAllUpdateListeners();
        getSharedAnimator().removeAllListeners();
        getSharedAnimator().addUpdateListener(RotationUpdateListener.create(currentRotation, to180, locationTracker2));
        getSharedAnimator().start();
    }

    public synchronized void animateMove(LocationTracker2 locationTracker2, boolean animation) {

        // The first call builds the animator from the current marker's position to the new point,
        // over 2200 ms with a linear pace.
        if (positionAnimator == null) {
            positionAnimator = ObjectAnimator.ofObject(locationTracker2.marker,
                    "position",
                    new LinearLatLngEvaluator(this),
                    locationTracker2.marker.getPosition(),
                    locationTracker2.latLng);

            positionAnimator.setDuration(2200L);

            positionAnimator.setObjectValues();
            positionAnimator.setInterpolator(new LinearInterpolator());
        }

        // Removing listeners before adding one keeps animatorListener from being attached twice
        // across calls.
        positionAnimator.removeAllListeners();
        positionAnimator.addListener(animatorListener);
        // With a single value, ObjectAnimator treats it as the end point and reads the start from
        // the target's current position.
        positionAnimator.setObjectValues(locationTracker2.latLng);
        // Resets the target on each call because showVehicleMarker may have replaced the tracker's
        // marker since the animator was created.
        positionAnimator.setTarget(locationTracker2.marker);
        positionAnimator.start();
    }

    public void notifyLocation(LatLng center) {
        // Forwards the point with action code 1013 only when the map is visible, the current
        // fragment is visible, and that fragment is a TripDataListener.
        if (mapVisible && activity.isCurrentFragmentVisible()) {
            if (activity.getCurrentFragment() instanceof TripDataListener) {
                ((TripDataListener) activity.getCurrentFragment()).onDataReceived(1013, center);
            }
        }
    }

    /**
     * kiem tra vehicle marker bi ra khoi bound, neu bi ra khoi thiet lap lai camera chi giu lai zoom
     */
    public void moveCameraIfNeeded(LocationTracker2 locationTracker) {
        // Needs a projection from the base class; until one exists, the method neither moves the
        // camera nor notifies.
        if (locationTracker != null && locationTracker.marker != null && projection != null) {
            if (locationTracker.isStillCountReached(moveCameraCount)) {
                VisibleRegion visibleRegion = projection.getVisibleRegion();
                // The bounds check uses two opposite corners of the visible region, farLeft and
                // nearRight; when the marker is outside, the camera moves and the zoom stays the
                // same.
                if (CollectionUtils.isOutsideBounds(visibleRegion.farLeft, visibleRegion.nearRight, locationTracker.marker.getPosition())) {
                    animateToLatLngKeepZoom(locationTracker.marker.getPosition());
                }
            }
            // Runs on every call with a marker and projection, whether or not the count was
            // reached.
            notifyLocation(locationTracker.marker.getPosition());
        }
    }

    public static Polyline drawRouteLine(BaseActivity activity, List<LatLng> points) {
        Polyline polyline = null;
        // Returns null when the list is empty or the map is missing; otherwise the line's width
        // and colour come from resources.
        if (!CollectionUtils.isEmptyList(points) && activity.getMap() != null) {
            PolylineOptions options = new PolylineOptions();
            options.addAll(points);
            options.width(activity.getDimensionPixels(Dimens.map_directions_from_server_width));
            options.color(ContextCompat.getColor(activity, R.color.draw_polyline));
            options.zIndex(MapRouteMarkers.POLYLINE_Z_INDEX);
            polyline = activity.getMap().addPolyline(options);
        }

        return polyline;

    }

}
