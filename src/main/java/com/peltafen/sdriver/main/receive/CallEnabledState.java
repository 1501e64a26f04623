/*
 * Applies the call-enabled look to a ReceivedFragment's call button. It marks calling as allowed
 * on both the fragment and the trip, makes the button clickable, and labels it with the customer's
 * formatted number or a generic call label. It also hides the bottom panel's button. For non-user
 * trips without the ASK_PHONE flag, when ENABLE_ASK_PHONE is on, it ends by showing the disabled
 * icon.
 */
package com.peltafen.sdriver.main.receive;

import android.text.TextUtils;

import com.peltafen.sdriver.main.common.DriverFeature;

import unnamed.AppConfig;
import unnamed.CollectionUtils;
import unnamed.DrawableResources;
import unnamed.StringResourceIds;

public class CallEnabledState implements FragmentUpdater {
   /**
    * The fragment captured at construction; update writes to it, while the update argument is only
    * passed on as the click target.
    */
   final ReceivedFragment fragment;

   public CallEnabledState(ReceivedFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void update(ReceivedFragment fragment) {
      this.fragment.callButtonEnabled = true;
      // Also stored on the trip, so onViewAttached reading ENABLE_CALL_BTN later sets
      // callButtonEnabled back to true.
      this.fragment.trip.setStatusFlagBool(DriverFeature.ENABLE_CALL_BTN, true);
      this.fragment.callButton.enableClick(fragment, new int[]{DrawableResources.btn_received_take_phone_enable_bkg});
      // The number is the trip's phone; if it is empty or display is off, the generic call label
      // is shown.
      String phone = CollectionUtils.formatPhoneNumber(this.fragment.trip.phone);
      if (AppConfig.getBoolean("ALLOW_DISLAY_CUSTOMER_PHONE")
              && !TextUtils.isEmpty(phone)) {
         this.fragment.showPhoneNumber(phone);
      } else {
         this.fragment.callButton.setText(Integer.valueOf(StringResourceIds.trip_confirm_goikhach_btn));
      }
      if (this.fragment.bottomPanel != null) {
         this.fragment.bottomPanel.hideButton();
      }
      // Runs after enableClick, so in this case the disabled background is applied last and wins
      // over the enabled one.
      if (!this.fragment.isUserMode &&
              !this.fragment.trip.hasStatusFlag(DriverFeature.ASK_PHONE) &&
              AppConfig.getBoolean("ENABLE_ASK_PHONE")) {
         this.fragment.callButton.showIconNoClick(DrawableResources.btn_received_take_phone_disable_bkg);
      }
   }
}
