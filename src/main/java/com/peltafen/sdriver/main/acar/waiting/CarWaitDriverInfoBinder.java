/*
 * Supplies the driver panel views and text that the in-car waiting screen uses for its empty-map
 * helper. The control and widget views are found by id in the given root. The name line shows the
 * profile name, and the detail line joins the display name and the account label with " - ".
 */
package com.peltafen.sdriver.main.acar.waiting;

import android.view.View;

import com.peltafen.sdriver.main.wait.MapWaitCallback;
import com.peltafen.widget.ExtendedTextView;

import unnamed.ViewIdConstants;

class CarWaitDriverInfoBinder extends MapWaitCallback implements CarWaitTextBinder {
   /**
    * Held as the in-car type to reach mainActivity; the profile is read again on every bind.
    */
   final TripWaitFragmentInCar car;

   CarWaitDriverInfoBinder(TripWaitFragmentInCar fragment) {
      super(fragment);
      this.car = fragment;
   }

   @Override
   public View getControlView(View view) {
      return view.findViewById(ViewIdConstants.TripWaitFragment_driver_info_layout);
   }

   @Override
   public View getWidgetView(View view) {
      return view.findViewById(ViewIdConstants.status_manager_id);
   }

   @Override
   public void bindName(ExtendedTextView textView) {
      textView.setText(this.car.mainActivity.getUserProfile().name);
   }

   @Override
   public void bindDetail(ExtendedTextView textView) {
      // The profile is fetched three times, so all three parts must come from the same non-null
      // profile.
      textView.setText(this.car.mainActivity.getUserProfile().displayName + " - " + this.car.mainActivity.getUserProfile().account.getLabel());
   }
}
