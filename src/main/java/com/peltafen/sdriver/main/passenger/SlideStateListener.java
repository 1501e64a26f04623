package com.peltafen.sdriver.main.passenger;

import com.peltafen.sdriver.main.ExtendedAbstractFragment;

import unnamed.LocationTracker2;
import unnamed.MapRouteMarkers;
import unnamed.SlideListener;

/**
 * Reacts to the finish screen's top panel sliding in or out by adjusting map padding.
 */
class SlideStateListener extends SlideListener {
  final PassengerFragment fragment;

  SlideStateListener(PassengerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void setExpanded(boolean expanded) {
    // Does nothing until the map is loaded, because the map is needed for both padding and the
    // camera.
    if (fragment.activity.isMapLoaded()) {
      if (expanded) {
        fragment.applyMapPadding(fragment.activity.getMap());
      } else {
        ExtendedAbstractFragment.resetMapPadding(fragment.activity.getMap());
      }
      // The camera is re-centred on the current position after every padding change, so that
      // position stays in view.
      MapRouteMarkers.moveCamera(fragment.activity.getMap(), LocationTracker2.getInstance().latLng);
    }
  }
}
