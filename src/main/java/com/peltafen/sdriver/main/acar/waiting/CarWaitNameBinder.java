/*
 * Fills the driver text for the in-car waiting screen's default map helper. The name line puts the
 * name and display name through the trip_wait_driver_name format, and the detail line shows only
 * the account label.
 */
package com.peltafen.sdriver.main.acar.waiting;

import com.peltafen.sdriver.main.wait.MapWaitHelper;
import com.peltafen.widget.ExtendedTextView;

import unnamed.StringResourceIds;

class CarWaitNameBinder extends MapWaitHelper implements CarWaitTextBinder {
   final TripWaitFragmentInCar car;

   CarWaitNameBinder(TripWaitFragmentInCar fragment) {
      super(fragment);
      this.car = fragment;
   }

   @Override
   public void bindName(ExtendedTextView textView) {
      // The format receives the name first and the display name second.
      textView.setText(this.car.mainActivity.getString(StringResourceIds.trip_wait_driver_name, new Object[]{this.car.mainActivity.getUserProfile().name, this.car.mainActivity.getUserProfile().displayName}));
   }

   @Override
   public void bindDetail(ExtendedTextView textView) {
      textView.setText(this.car.mainActivity.getUserProfile().account.getLabel());
   }
}
