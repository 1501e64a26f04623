/*
 * Sets up the two bottom buttons of the received-trip fragment. The invite panel is rebuilt from
 * the trip's stored invite count and shown enabled. The call button is made clickable and labelled
 * either with the customer's formatted phone or with a fixed call text.
 */
package com.peltafen.sdriver.main.receive;

import android.text.TextUtils;

import unnamed.AppConfig;
import unnamed.DrawableResources;
import unnamed.UiUtils;
import unnamed.CollectionUtils;
import unnamed.StringResourceIds;

public class ContactStateUpdater implements FragmentUpdater {
    /**
     * Fragment state is read from this constructor field, while the update argument is only passed
     * on as the invite panel's fragment and as the call button's click target.
     */
    final ReceivedFragment fragment;

    public ContactStateUpdater(ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(ReceivedFragment receivedFragment) {
        setupInviteButton(receivedFragment);
        setupContactButton(receivedFragment);
    }


    protected void setupInviteButton(ReceivedFragment receivedFragment) {
        // Each update replaces any earlier controller. setInviteCount must run before
        // updateButton, because updateButton builds the label from inviteCounter.flag.
        fragment.bottomPanel = new InviteController(receivedFragment, fragment.inviteButton);
        fragment.bottomPanel.setInviteCount(fragment.trip.getInviteCount());
        fragment.bottomPanel.updateButton(true);
        // Clicks reach the controller's own handler, which invites up to the limit and then asks
        // for the customer's phone.
        fragment.bottomPanel.showButton();
        if (fragment.inviteButton != null) {
            UiUtils.hideView(fragment.inviteButton.getIconView());
        }
    }

    protected void setupContactButton(ReceivedFragment receivedFragment) {
        fragment.callButton.enableClick(receivedFragment, DrawableResources.btn_received_take_phone_enable_bkg);
        // The phone is shown only when the ALLOW_DISLAY_CUSTOMER_PHONE config flag is on and the
        // formatted number is non-empty. Otherwise the button gets the fixed label.
        String phoneNumber = CollectionUtils.formatPhoneNumber(fragment.trip.phone);

        if (AppConfig.getBoolean("ALLOW_DISLAY_CUSTOMER_PHONE")
                && !TextUtils.isEmpty(phoneNumber))
            fragment.showPhoneNumber(phoneNumber);
        else
            fragment.callButton.setText(StringResourceIds.trip_confirm_goikhach_btn);
        if (fragment.callButton != null) {
            UiUtils.hideView(fragment.callButton.getIconView());
        }
    }
}
