/*
 * Camera-animation callback passed by ReceivedMapController.fitCameraToTrip. When the bounds
 * animation finishes, it asks the controller to cap the zoom at 15; a cancelled animation does
 * nothing.
 */
package com.peltafen.sdriver.main.receive;

import com.google.android.gms.maps.GoogleMap;

class MapCameraCallback implements GoogleMap.CancelableCallback {
   final ReceivedMapController controller;
   final GoogleMap map;

   MapCameraCallback(ReceivedMapController controller, GoogleMap map) {
      this.controller = controller;
      this.map = map;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onFinish() {
      controller.limitZoom(map);
   }
}
