/*
 * Handles the received screen's map work: resetting the map around the pickup, fitting the camera
 * to the driver and the pickup, capping the zoom, and drawing the route. The RouteDrawer is
 * created on the first startRouteDrawing call and reused after that; setRouteVisible does nothing
 * before then. fitCameraToTrip hands a MapCameraCallback to the camera animation, which calls
 * limitZoom when the animation finishes.
 */
package com.peltafen.sdriver.main.receive;

import android.support.annotation.NonNull;

import com.peltafen.sdriver.main.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

import unnamed.Dimens;
import unnamed.EventListener;
import unnamed.LocationTracker2;
import unnamed.ErrorLogger;
import unnamed.MapRouteMarkers;
import unnamed.RouteDrawer;
import unnamed.TripSession;

public class ReceivedMapController {
   protected ReceivedFragment fragment;
   protected MainActivity activity;
   private RouteDrawer routeDrawer;

   public ReceivedMapController(ReceivedFragment fragment) {
      this.fragment = fragment;
      // The activity is read once here, so the fragment's mainActivity must already be set when
      // the controller is built.
      this.activity = this.fragment.mainActivity;
   }

   public void resetMap(GoogleMap map) {
      // Removes the click listener and clears all map objects before moving to the pickup,
      // redrawing the vehicle marker and fitting the route.
      map.setOnMapClickListener(null);
      map.clear();
      MapRouteMarkers.moveCameraTo(map, fragment.getTrip().pickup.location);
      MapRouteMarkers.showVehicleMarker(activity);
      activity.getCurrentTrip().fitRoute(activity.mapManager, LocationTracker2.getInstance().getBestLatLng());
   }

   public void fitCameraToTrip(GoogleMap map) {
      if (map != null) {
         try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // The bounds span the driver's last position and the pickup, and the padding keeps
            // both away from the screen edge.
            builder.include(LocationTracker2.getInstance().latLng);
            builder.include(fragment.getTrip().pickup.location);
            map.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            activity.getDimensionPixels(Dimens.padding_zoom_map)),
                    new MapCameraCallback(this, map));
         } catch (Exception error) {
            // An error from building the bounds or animating is logged, and the camera is left
            // where it was.
            ErrorLogger.log("", error);
         }
      }
   }

   public void limitZoom(GoogleMap map) {
      // Only zooms out: a camera at zoom 17 animates to 15, while one at 12 is left alone.
      if ((map != null) && (map.getCameraPosition().zoom > 15.0F)) {
         map.animateCamera(CameraUpdateFactory.zoomTo(15.0F));
      }
   }

   public void startRouteDrawing(@NonNull TripSession trip, EventListener eventListener) {
      if (routeDrawer == null) {
         // The listener is fixed when the drawer is first created; later calls with a different
         // listener still report to the first one.
         routeDrawer = new RouteDrawer(activity, eventListener, false);
      }
      // Cleared before each update, so the reused drawer does not carry over its earlier loaded
      // state.
      routeDrawer.loaded = false;
      routeDrawer.onNavigationUpdate(trip);
   }

   public void setRouteVisible(boolean visible) {
      if (routeDrawer != null)
         routeDrawer.setShowDialog(visible);
   }
}
