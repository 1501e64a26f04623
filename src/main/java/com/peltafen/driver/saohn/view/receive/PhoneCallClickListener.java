/*
 * Dials the current trip's phone number on click, reading it from the activity when the click
 * happens.
 */
package com.peltafen.driver.saohn.view.receive;

import android.view.View;

import unnamed.UiUtils;

class PhoneCallClickListener implements View.OnClickListener {
    final ReceivedFragment fragment;

    PhoneCallClickListener(ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UiUtils.callNumber(fragment.mainActivity, fragment.mainActivity.getCurrentTrip().phone);
    }
}
