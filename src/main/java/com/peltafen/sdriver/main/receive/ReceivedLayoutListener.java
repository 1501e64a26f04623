/*
 * Map helper installed by initEmptyMapHelper for the received screen. It supplies the screen's
 * top, bottom, map and state views, hides the header and, in landscape, makes the top panel slide.
 * bindView clears the vehicle marker and starts route drawing through the fragment's
 * ReceivedMapController, with itself as the listener, so route results come back to onEvent and
 * turn route visibility on. onMapReady2 hands the ready map to the controller's resetMap.
 */
package com.peltafen.sdriver.main.receive;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.peltafen.sdriver.main.EmptyMapHelper;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.peltafen.widget.SlideLeftViewWidget;
import com.google.android.gms.maps.GoogleMap;

import unnamed.EventListener;
import unnamed.MapRouteMarkers;
import unnamed.ViewIdConstants;

class ReceivedLayoutListener extends EmptyMapHelper implements EventListener {
   final ReceivedFragment fragment;
   /**
    * Looked up and made visible on the first getStateView call; later calls return the same view.
    */
   private StateViewOnMapWidget stateView;

   ReceivedLayoutListener(ReceivedFragment fragment) {
      super(fragment);
      this.fragment = fragment;
   }

   @Override
   public void resetMap(View view) {
      setupSlideView(view);
      fragment.mainActivity.setHeaderVisibility(View.GONE);
   }

   @Override
   public void bindView(@NonNull View view) {
      MapRouteMarkers.clearVehicleMarker();
      // This listener is passed to the route drawer, so its results arrive in onEvent.
      fragment.mapController.startRouteDrawing(fragment.trip, this);
   }

   @Override
   public void onMapReady2(@NonNull GoogleMap map) {
      fragment.mapController.resetMap(map);
   }

   @Override
   public StateViewOnMapWidget getStateView(View view) {
      if (stateView == null) {
         stateView = (StateViewOnMapWidget) view.findViewById(ViewIdConstants.trip_received_state_view_on_map_layout);
         stateView.setVisibility(View.VISIBLE);
      }
      return stateView;
   }

   @Override
   public View getControlView(View view) {
      return view.findViewById(ViewIdConstants.trip_received_layout_top);
   }

   @Override
   public View getWidgetView(View view) {
      // In landscape there is no bottom widget view, so null is returned.
      return fragment.mainActivity.isLandscape() ? null :
              view.findViewById(ViewIdConstants.trip_received_layout_bottom);
   }

   @Override
   public View getWidgetContainer(View view) {
      return view.findViewById(ViewIdConstants.trip_received_layout_map);
   }

   private void setupSlideView(View view) {
      // Only in landscape does the top panel become a slide view; ReceivedSlideListener then
      // updates map padding as it opens and closes.
      if (fragment.mainActivity.isLandscape()) {
         ViewGroup topView = (ViewGroup) view.findViewById(ViewIdConstants.trip_received_layout_top);
         SlideLeftViewWidget slideView = (SlideLeftViewWidget) view.findViewById(
                 ViewIdConstants.trip_received_slide_view);
         if (slideView != null) {
            slideView.setSlideListener(new ReceivedSlideListener(fragment));
            slideView.setSlideView(topView);
         }
      }
   }

   /**
    * The map helper's event hook; it also receives the route drawer's results. Both make the
    * route visible.
    */
   @Override
   public <T> void onEvent(int messageType, T argument) {
      onRouteVisibleEvent(messageType, argument);
   }

   /**
    * Both arguments are ignored; any event turns route visibility on.
    */
   public void onRouteVisibleEvent(int messageType, Object arguments) {
      fragment.mapController.setRouteVisible(true);
   }
}
