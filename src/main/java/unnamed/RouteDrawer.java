/*
 * Loads a route between two points and draws it on the map. requestRoute resets the loaded state,
 * shows a loading dialog and starts either CalcPriceTask or DirectionsLoader, which report back
 * through onEvent. onEvent keeps a result as the current RouteInfo only if its id matches the
 * latest request, and posts to the UI thread, where RouteRunnable draws the polyline, hides the
 * dialog and forwards the result to the optional listener. onNavigationUpdate and
 * requestMapRefresh use the loaded flag to decide whether to fit the camera to the existing route
 * or load it again.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.map.RouteInfo;
import com.peltafen.sdriver.main.MainActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public class RouteDrawer implements EventListener {
    private static final int DEFAULT_LIMIT = 5;
    public boolean loaded = false;
    /**
     * Echoed back to the listener as the action of each posted result; it stays -1 unless
     * requestRouteWithId set it.
     */
    private int callbackId = -1;
    /**
     * Incremented on every accepted request, so a reply carrying an older id is not stored as the
     * route.
     */
    private int requestId;

    RouteInfo mapLayer;
    private Polyline routePolyline;
    EventListener listener;
    private boolean useAlternateRoute = false;

    private MapRouteMarkers mapManager;

    private MainActivity activity;

    private boolean showDialog;

    public RouteDrawer(MainActivity helper, EventListener l, boolean isAltRouteNeeded) {
        this.activity = helper;
        mapManager = helper.mapRouteMarkers;
        listener = l;
        showDialog = true;
        useAlternateRoute = isAltRouteNeeded;
    }

    public RouteDrawer(MainActivity activity, boolean isAltRouteNeeded) {
        this(activity, null, isAltRouteNeeded);
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setMapLayer(RouteInfo mapLayer) {
        this.mapLayer = mapLayer;
    }

    public RouteInfo getMapLayer() {
        return mapLayer;
    }

    public void requestRouteWithId(int action, DirectionOptions options) {
        loaded = false;
        callbackId = action;
        requestRoute(options);
    }

    public void requestRoute(@NonNull DirectionOptions options) {
        loaded = false;
        // When either end is empty, nothing is requested, no dialog appears, and loaded stays
        // false.
        if (!CollectionUtils.isEmptyLatLng(options.origin) && !CollectionUtils.isEmptyLatLng(options.destination)) {
            // Clears the previous route so RouteRunnable does not redraw it for a reply that is
            // not used.
            mapLayer = null;
            showLoading();
            requestId++;
            // Chosen once in the constructor; both loaders get this drawer as the callback and the
            // same request id.
            if (useAlternateRoute) {
                new CalcPriceTask(this).startCalc(requestId, options);
            } else {
                new DirectionsLoader(this).requestRoutes(requestId, options);
            }
        }
    }

    public void onNavigationUpdate(@NonNull TripSession session) {
        // After a route has loaded, this only fits the camera to it; before that, it clears the
        // map, draws the vehicle and pickup marker, and requests a route to the pickup.
        if (loaded) {
            if (mapLayer != null) {
                mapManager.zoomToLatLngs(mapLayer.getRoutePoints());
            }
        } else {
            mapManager.clearMap();
            MapRouteMarkers.showVehicleMarker(activity);
            mapManager.addPlainMarker(session.pickup.location);
            requestRoute(new DirectionOptions()
                    .setOrigin(LocationTracker2.getInstance().latLng)
                    .setDestination(session.pickup.location)
                    .setMaxRoutes(activity.getUserProfile().trip.id)
                    .setMaxWaypoints(activity.getUserProfile().account.seats)
                    .setMode(DirectionMode.ONLY_DIRECTION.ordinal()));
        }
    }

    @Override
    public <T> void onEvent(int action, T eventM) {
        // A stale id or a null result is still posted, so the dialog closes and the listener gets
        // the reply even though mapLayer is not updated.
        if (requestId == action && eventM != null) {
            loaded = true;
            mapLayer = (RouteInfo) eventM;
            postResult(callbackId, eventM);
        } else {
            postResult(callbackId, eventM);
        }
    }

    public void drawRoute(List<LatLng> points) {
        // Empty lists leave the existing polyline in place.
        if (!CollectionUtils.isEmptyList(points)) {
            clearRoute();
            routePolyline = MapRouteMarkers.drawRouteLine(activity, points);
            MapRouteMarkers.zoomToFit(activity, activity.getMap(), points, null, false);
        }
    }

    public void clearRoute() {
        // Removes the line from the map but keeps the reference, so calling this again removes the
        // same polyline again.
        if (routePolyline != null) {
            routePolyline.remove();
        }
    }

    /**
     * The listener and map calls happen in RouteRunnable, on the UI thread, because loader
     * callbacks may arrive on another thread.
     */
    private <T> void postResult(final int note, final T eventM) {
        activity.runOnUiThread(RouteRunnable.create(this, note, eventM));
    }

    public void requestMapRefresh() {
        // Asks the current trip to draw its route from the vehicle's position only while nothing
        // has loaded and the activity is in the foreground.
        if (!loaded && activity.isInForeground()) {
            activity.getCurrentTrip()
                    .drawRoute(activity.mapRouteMarkers, LocationTracker2.getInstance().latLng);
        }
    }

    private void showLoading() {
        if (showDialog) {
            Dialogs.show(activity);
        }
    }

    final void hideLoading() {
        if (showDialog) {
            Dialogs.dismiss(activity);
        }
    }
}
