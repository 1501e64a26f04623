/*
 * Slide listener for the landscape trip-finish panel, set up by TripFinishStateController.
 * Expanding the panel applies the fragment's map padding, and collapsing resets it. In both cases
 * the camera is then centred on the current location.
 */
package com.peltafen.sdriver.main.passenger;

import com.peltafen.sdriver.main.ExtendedAbstractFragment;
import com.google.android.gms.maps.CameraUpdateFactory;

import unnamed.LocationTracker2;
import unnamed.MapRouteMarkers;
import unnamed.SlideListener;

class SlideStateListener extends SlideListener {
  final PassengerFragment fragment;

  SlideStateListener(PassengerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void setExpanded(boolean expanded) {
    // Nothing happens until the map has loaded, so early slides leave the map unchanged.
    if (fragment.mainActivity.isMapLoaded()) {
      if (expanded) {
        fragment.applyMapPadding(fragment.mainActivity.getMap());
      } else {
        ExtendedAbstractFragment.resetMapPadding(fragment.mainActivity.getMap());
      }
      fragment.mainActivity.getMap().moveCamera(
          CameraUpdateFactory.newLatLng(LocationTracker2.getInstance().latLng));
    }
  }
}
