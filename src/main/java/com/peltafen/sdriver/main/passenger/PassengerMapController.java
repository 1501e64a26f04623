/*
 * Keeps the map in step with the trip session: pickup and destination markers, a tracking
 * polyline, and route or estimate requests. Track points are stored in the session's trip metrics
 * only when the config flag is on, and the polyline is rebuilt from those stored points whenever
 * it is missing. All route requests go through one lazily created RouteDrawer. Its results come
 * back to onEvent and are handed to the fragment with their request code. A ready map or a map tap
 * moves the destination marker, and that calls requestEstimateIfReady to redraw a cached route or
 * request a new one.
 */
package com.peltafen.sdriver.main.passenger;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.main.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import unnamed.Dimens;
import unnamed.DirectionMode;
import unnamed.DirectionOptions;
import unnamed.EventListener;
import unnamed.LocationTracker2;
import unnamed.MapRouteMarkers;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ResConfigIds;
import unnamed.RouteDrawer;
import unnamed.RouteEstimate;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.CollectionUtils;
import unnamed.TripMetrics;
import unnamed.TripSession;

/**
 * Điều khiển hoạt động trên map
 *
 */
public class PassengerMapController implements GoogleMap.OnMapClickListener, EventListener {

    // Các mã hỗ trợ request google API
    protected static final int REQUEST_ADDRESS = 1;
    /**
     * Request codes given to the RouteDrawer and echoed back through onEvent to
     * fragment.handleAction.
     */
    public static final int REQUEST_ESTIMATE = 2;
    protected static final int REQUEST_BOOK = 3;
    protected static final int REQUEST_DIRECTION = 4;
    /**
     * Read once from a config resource; gates both saveLocation and ensurePolyline, so with it off
     * no points are stored and no polyline is drawn.
     */
    protected final boolean trackingEnabled;

    protected PassengerFragment fragment;
    protected MainActivity activity;
    protected Marker pickupMarker;
    protected Marker destinationMarker;
    private TripSession tripSession;
    private RouteDrawer requestTask;
    private TripMetrics estimateHolder;
    /**
     * Null means no tracking line is on the map yet; ensurePolyline adds one on demand.
     */
    public Polyline tripPolyline;

    public PassengerMapController(PassengerFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getMainActivity();
        this.tripSession = fragment.getTrip();
        this.estimateHolder = tripSession.getTripMetrics();
        this.trackingEnabled = activity.getBooleanRes(ResConfigIds.ENABLE_DRAW_TRIP_ON_MAP);
        // The pickup is stored as the first point only when no points exist, so a session that
        // already has a track is not given the pickup again.
        if (estimateHolder.getPoints() == null || estimateHolder.getPoints().isEmpty()) {
            saveLocation(tripSession.pickup.location);
        }
        // save current location
        saveLocation(LocationTracker2.getInstance().latLng);
    }

    public void onMapReady(GoogleMap map) {
        map.clear();
        tripPolyline = null;
        MapRouteMarkers.showVehicleMarker(activity);
        refreshPickupMarker();
        // Moving the marker with zoom on also runs requestEstimateIfReady, so a ready map redraws
        // or re-requests the route.
        moveDestinationMarker(tripSession.dropoff.location);
        fragment.updateShareTime();
        // The polyline reference held from before the clear was reset above, so ensurePolyline
        // adds a new one.
        ensurePolyline(map);
    }

    /**
     * Moves the destination to the tapped position and requests the route again.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Offline taps return before the session is touched, so the old destination stays.
        if (!activity.isNetworkAvailable()) {
            ToastUtils.showSimple(activity, StringResourceIds.no_network);
            return;
        }
        getRequestTask().clearRoute();
        // Clearing the address and the estimate makes requestEstimateIfReady take a request branch
        // instead of redrawing the old cached polyline.
        tripSession.dropoff.address = "";
        tripSession.dropoff.location = latLng;
        tripSession.setRouteEstimate((RouteEstimate) null);
        requestAndRefresh(REQUEST_ADDRESS);
    }

    @Override
    public <T> void onEvent(int reqCode, T selectedAddress) {
        // Every result code is forwarded unchanged, including mode ordinals sent by sendEstimate.
        fragment.handleAction(reqCode, selectedAddress);
    }

    /**
     * Lazily creates the route request task.
     */
    public RouteDrawer getRequestTask() {
        if (requestTask == null) {
            // Whether the cost estimate is ready is read only when the task is created; later
            // changes do not reach the existing task.
            requestTask = new RouteDrawer(activity, this, fragment.isCostEstimateReady());
            requestTask.setShowDialog(false);
        }
        return requestTask;
    }

    protected void refreshPickupMarker() {
        // Removing the old marker first keeps a single pickup marker on the map.
        if (pickupMarker != null) {
            pickupMarker.remove();
            pickupMarker = null;
        }
        pickupMarker = activity.mapRouteMarkers.addPlainMarker(tripSession.pickup.location);
    }

    protected void moveDestinationMarker(LatLng latLng) {
        setDestinationMarker(latLng, true);
    }

    /**
     * Sets up destination marker
     */
    protected void setDestinationMarker(LatLng latLng, boolean zoomMap) {
        if (destinationMarker != null) {
            destinationMarker.remove();
            destinationMarker = null;
        }
        // An empty position leaves no destination marker, but any old one has still been removed
        // above.
        if (!CollectionUtils.isEmptyLatLng(latLng)) {
            destinationMarker = activity.mapRouteMarkers.addEndMarker(latLng);
        }
        // With zoom off, only the marker moves and no route is requested;
        // TripFinishStateController uses this on its offline path.
        if (zoomMap) {
            requestEstimateIfReady();
        }
    }

    protected void requestAndRefresh(int reqCode) {
        moveDestinationMarker(tripSession.dropoff.location);
        // Frames the route together with the device's current position.
        tripSession.fitRoute(activity.mapManager, LocationTracker2.getInstance().latLng);
    }

    /**
     * Marks the route request as not loaded.
     */
    public void onActivityResult(int action, int resCode, Intent data) {
        // Clearing loaded makes TripFinishStateController.bindView request the estimate again the
        // next time the view is bound.
        getRequestTask().loaded = false;
    }

    public void appendTrackPoint(GoogleMap map, LatLng pt) {
        // Nothing is appended when tracking is off or there is no map.
        if (!ensurePolyline(map)) {
            return;
        }
        if (pt != null) {
            // The point list is read, extended and set back with setPoints so the map redraws the
            // line; a null point is skipped.
            List<LatLng> points = tripPolyline.getPoints();
            points.add(pt);
            tripPolyline.setPoints(points);
        }
    }

    public boolean ensurePolyline(GoogleMap map) {
        // Returns false so callers skip drawing; true means a polyline is on the map.
        if (!trackingEnabled || map == null) {
            return false;
        }
        if (tripPolyline != null) {
            return true;
        }
        PolylineOptions polyOptions = new PolylineOptions();
        // Starting from the stored points lets a re-created line show the whole track, not just
        // points added later.
        if (estimateHolder.getPoints() != null) {
            polyOptions.addAll(estimateHolder.getPoints());
        }
        polyOptions.width(activity.getDimensionPixels(Dimens.map_directions_width));
        polyOptions.color(ContextCompat.getColor(activity, ColorResources.tracking_polyline));
        polyOptions.zIndex(1021.0F);
        removeTripPolyline();
        tripPolyline = map.addPolyline(polyOptions);
        return true;
    }

    public void onRouteLocation(LatLng pt) {
        appendTrackPoint(activity.getMap(), pt);
    }

    public void saveLocation(LatLng pt) {
        if (trackingEnabled) {
            estimateHolder.addPoint(pt);
        }
    }

    public void requestEstimateIfReady() {
        // With no dropoff there is nothing to route to, so no request is made.
        if (CollectionUtils.isEmptyLatLng(tripSession.dropoff.location)) {
            return;
        }
        // A cached estimate with a polyline is redrawn from the session's points without a network
        // request.
        if (tripSession.getRouteEstimate() != null && !TextUtils.isEmpty(tripSession.getRouteEstimate().polyline)) {
            getRequestTask().drawRoute(tripSession.getRoutePoints());
        } else if (fragment.tripMode.isEstimateMode()) {
            final RouteEstimate trip = tripSession.getRouteEstimate();
            if (trip == null || !trip.hasPriceRange()) {
                requestBook();
            } else {
                requestDirectionOnly();
            }
        } else {
            // Outside estimate mode, a loading dialog is shown and a combined estimate and
            // direction request is sent as REQUEST_ESTIMATE.
            Dialogs.show(activity, StringResourceIds.address_loadding);
            getRequestTask().requestRouteWithId(REQUEST_ESTIMATE, buildEstimateRequest());
        }
    }

    private void requestDirectionOnly() {
        Dialogs.show(activity);
        DirectionOptions details = buildEstimateRequest();
        // Overrides the default combined mode from buildEstimateRequest so only directions are
        // requested.
        details.setMode(DirectionMode.ONLY_DIRECTION.ordinal());
        getRequestTask().requestRouteWithId(REQUEST_DIRECTION, details);
    }

    /**
     * tạo hồ sơ chuyến đi
     */
    public void requestBook() {
        // The old estimate is dropped before the new request, so a failed request leaves none
        // cached.
        tripSession.setRouteEstimate((RouteEstimate) null);
        Dialogs.show(activity);
        DirectionOptions details = buildEstimateRequest();
        getRequestTask().requestRouteWithId(REQUEST_BOOK, details);
    }

    /**
     * Builds direction request
     */
    public DirectionOptions buildEstimateRequest() {
        // The mode defaults to combined estimate and direction; callers may override it before
        // sending.
        DirectionOptions details = new DirectionOptions();
        details.setOrigin(tripSession.pickup.location)
            .setDestination(tripSession.dropoff.location)
            .setMaxRoutes(activity.getUserProfile().trip.id)
            .setMaxWaypoints(activity.getUserProfile().account.seats)
            .setMode(DirectionMode.BOTH_ESTIMATE_DIRECTION.ordinal());

        return details;
    }

    /**
     * Sends prepared options, using their mode as the request code
     */
    public void sendEstimate(DirectionOptions details) {
        // The mode ordinal becomes the request code, so onEvent receives that ordinal rather than
        // one of the REQUEST_ constants.
        getRequestTask().requestRouteWithId(details.mode, details);
    }

    public void removeTripPolyline() {
        // Does nothing when no polyline has been added.
        if (tripPolyline != null) {
            tripPolyline.remove();
        }
    }
}
