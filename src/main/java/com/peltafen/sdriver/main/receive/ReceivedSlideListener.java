package com.peltafen.sdriver.main.receive;

import com.peltafen.sdriver.main.ExtendedAbstractFragment;

import unnamed.LocationTracker2;
import unnamed.MapRouteMarkers;
import unnamed.SlideListener;

/**
 * Switches map padding when the landscape side panel opens or closes, then re-places the vehicle
 * marker.
 */
class ReceivedSlideListener extends SlideListener {
   final ReceivedFragment fragment;

   ReceivedSlideListener(ReceivedFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void setExpanded(boolean expanded) {
      // Does nothing before the map is ready.
      if (fragment.activity4.isMapReady()) {
         if (expanded) {
            fragment.applyMapPadding(fragment.activity4.getMap());
         } else {
            ExtendedAbstractFragment.resetMapPadding(fragment.activity4.getMap());
         }
         MapRouteMarkers.updateMarkerPosition(fragment.activity4.getMap(), LocationTracker2.getInstance().latLng);
      }
   }
}
