package com.peltafen.base.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.peltafen.base.base.BaseActivity;

import java.util.List;

/**
 * Holds the GoogleMap of a map fragment on an activity once it is ready, with the camera and
 * animation helpers the map screens share.
 */
public class MapManager implements OnMapReadyCallback {

    private static final float DEFAULT_ZOOM = 16f;
    /**
     * Space (dp) kept free around the points when the camera is fitted to them.
     */
    private static final int BOUNDS_PADDING_DP = 50;
    private static ValueAnimator sharedAnimator;

    public BaseActivity activity;
    public GoogleMap googleMap;
    protected Projection projection;
    protected final Handler handler = new Handler();
    protected final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Whether the map view is shown (show/hide); it starts shown.
     */
    protected boolean mapVisible = true;
    private boolean scaleInProgress;
    private final SupportMapFragment mapFragment;
    private MapLoadedCallback loadedCallback;

    public MapManager(BaseActivity activity, SupportMapFragment mapFragment) {
        this.activity = activity;
        this.mapFragment = mapFragment;
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        projection = map.getProjection();
        if (loadedCallback != null) {
            loadedCallback.onMapReady2(map);
        }
    }

    /**
     * The callback gets the map once it is ready, at once if it already is.
     */
    public void setMapLoadedCallback(MapLoadedCallback callback) {
        this.loadedCallback = callback;
        if (googleMap != null) {
            callback.onMapReady2(googleMap);
        }
    }

    public static float getDefaultZoom() {
        return DEFAULT_ZOOM;
    }

    /**
     * One animator shared by the marker turns, so a new turn replaces the running one.
     */
    public static ValueAnimator getSharedAnimator() {
        if (sharedAnimator == null) {
            sharedAnimator = ValueAnimator.ofFloat(0f, 1f);
            sharedAnimator.setDuration(600);
        }
        return sharedAnimator;
    }

    /**
     * The angle at the fraction of the turn from one angle to the other, turning the shorter way
     * round; the result is in [0, 360).
     */
    public static float interpolateAngle(float fraction, float from, float to) {
        float delta = ((to - from) % 360 + 540) % 360 - 180;
        float angle = from + delta * fraction;
        return (angle % 360 + 360) % 360;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public UiSettings getUiSettings() {
        return googleMap.getUiSettings();
    }

    public boolean isMapLoaded() {
        return googleMap != null;
    }

    /**
     * Shown and ready to draw on.
     */
    public boolean isMapVisible() {
        return mapVisible && googleMap != null;
    }

    public void show() {
        setMapViewVisibility(View.VISIBLE);
        mapVisible = true;
    }

    public void hide() {
        setMapViewVisibility(View.GONE);
        mapVisible = false;
    }

    private void setMapViewVisibility(int visibility) {
        if (mapFragment.getView() != null) {
            mapFragment.getView().setVisibility(visibility);
        }
    }

    /**
     * Shows or hides the map's own my-location layer once the map is ready.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(enabled);
        }
    }

    public void setScaleInProgress(boolean scaleInProgress) {
        this.scaleInProgress = scaleInProgress;
    }

    /**
     * Moves the camera so every point is in view.
     */
    public void zoomToLatLngs(List<LatLng> points) {
        zoomToFit(activity, googleMap, points, null, true);
    }

    public void clearMap() {
        clear(googleMap);
    }

    /**
     * Moves the camera to the point, keeping the zoom.
     */
    public void animateToLatLngKeepZoom(LatLng position) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(position));
    }

    // ---------------------------------------------------------------- drawing on any map

    public static void clear(GoogleMap map) {
        if (map != null) {
            map.clear();
        }
    }

    public static Marker addMarker(GoogleMap map, LatLng position, int iconRes) {
        return map.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(iconRes)));
    }

    /**
     * With zoomTo the camera also moves to the circle's centre.
     */
    public static void addCircle(GoogleMap map, int fillColor, int strokeColor, float strokeWidth,
                                 LatLng center, double radius, boolean zoomTo) {
        map.addCircle(new CircleOptions().center(center).radius(radius).fillColor(fillColor)
                .strokeColor(strokeColor).strokeWidth(strokeWidth));
        if (zoomTo) {
            moveCameraTo(map, center);
        }
    }

    /**
     * With zoomTo the camera also moves to show the whole line.
     */
    public static void addPolyline2(GoogleMap map, int color, float width, List<LatLng> points, boolean zoomTo) {
        map.addPolyline(new PolylineOptions().addAll(points).color(color).width(width));
        if (zoomTo && !points.isEmpty()) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsOf(points), 0));
        }
    }

    /**
     * Centres the camera on the point at the default zoom.
     */
    public static void moveCameraTo(GoogleMap map, LatLng position) {
        if (map != null && position != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM));
        }
    }

    /**
     * Turns the map to the bearing (degrees clockwise from north), keeping target, zoom and tilt.
     */
    public static void rotateCameraBearing(GoogleMap map, float bearing) {
        CameraPosition current = map.getCameraPosition();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(current.target, current.zoom, current.tilt, bearing)));
    }

    /**
     * Fits the camera to the points, with padding (the map's own padding, set first) when given.
     */
    public static void zoomToFit(BaseActivity activity, GoogleMap map, List<LatLng> points, Margins padding,
                                 boolean animate) {
        if (map == null || points == null || points.isEmpty()) {
            return;
        }
        if (padding != null) {
            map.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
        int space = (int) (BOUNDS_PADDING_DP * activity.getResources().getDisplayMetrics().density);
        if (animate) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsOf(points), space));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsOf(points), space));
        }
    }

    /**
     * Draws the view (inflated, not attached) into a bitmap, e.g. for a marker icon.
     */
    public static Bitmap captureViewAsBitmap(Context context, View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static LatLngBounds boundsOf(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }
}
