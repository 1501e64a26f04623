/*
 * Shows the call button for trips flagged with ENABLE_SHOW_PHONE_VIP_USER. It makes the button
 * visible and clickable and labels it with the formatted customer number whenever one exists,
 * without the ALLOW_DISLAY_CUSTOMER_PHONE check that CallEnabledState makes. It then hides the
 * bottom panel's button and cancels its delayed work.
 */
package com.peltafen.sdriver.main.receive;

import android.text.TextUtils;
import android.view.View;

import unnamed.CollectionUtils;
import unnamed.DrawableResources;
import unnamed.StringResourceIds;

public class CallVisibleState implements FragmentUpdater {
   final ReceivedFragment fragment;

   public CallVisibleState(ReceivedFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void update(ReceivedFragment fragment) {
      this.fragment.callButton.setVisibility(View.VISIBLE);
      // As in CallEnabledState, the click target is the update argument, not the stored fragment.
      this.fragment.callButton.enableClick(fragment, new int[]{DrawableResources.btn_received_take_phone_enable_bkg});
      String phone = CollectionUtils.formatPhoneNumber(this.fragment.trip.phone);
      if (!TextUtils.isEmpty(phone)) {
         this.fragment.showPhoneNumber(phone);
      } else {
         this.fragment.callButton.setText(Integer.valueOf(StringResourceIds.trip_confirm_goikhach_btn));
      }
      if (this.fragment.bottomPanel != null) {
         this.fragment.bottomPanel.hideButton();
         this.fragment.bottomPanel.cancelDelayed();
      }
   }
}
