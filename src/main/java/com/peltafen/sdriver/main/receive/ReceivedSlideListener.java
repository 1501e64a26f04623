/*
 * Reacts to the landscape top panel sliding. Expanding applies the fragment's map padding and
 * collapsing resets it; either way the vehicle marker is then refreshed. Everything is skipped
 * until the map is loaded.
 */
package com.peltafen.sdriver.main.receive;

import com.peltafen.sdriver.main.ExtendedAbstractFragment;

import unnamed.LocationTracker2;
import unnamed.MapRouteMarkers;
import unnamed.SlideListener;

class ReceivedSlideListener extends SlideListener {
   final ReceivedFragment fragment;

   ReceivedSlideListener(ReceivedFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void setExpanded(boolean expanded) {
      if (fragment.mainActivity.isMapLoaded()) {
         if (expanded) {
            fragment.applyMapPadding(fragment.mainActivity.getMap());
         } else {
            ExtendedAbstractFragment.resetMapPadding(fragment.mainActivity.getMap());
         }
         MapRouteMarkers.refreshVehicleMarker(fragment.mainActivity);
      }
   }
}
