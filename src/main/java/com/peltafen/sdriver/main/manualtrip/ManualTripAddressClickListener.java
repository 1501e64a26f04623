/*
 * Click handler for the pickup address row: a tap asks the main activity's navigator to open
 * address search in the FROM role, seeded with the temporary trip's current pickup.
 */
package com.peltafen.sdriver.main.manualtrip;

import android.view.View;

import com.peltafen.base.search.SearchSource;

final class ManualTripAddressClickListener implements View.OnClickListener {
    private final ManualTripAddressHelper helper;

    private ManualTripAddressClickListener(ManualTripAddressHelper helper) {
        this.helper = helper;
    }

    public static View.OnClickListener create(ManualTripAddressHelper helper) {
        return new ManualTripAddressClickListener(helper);
    }

    @Override
    public final void onClick(View v) {
        helper.fragment.mainActivity.getNavigator().openSearchAddress(SearchSource.FROM, helper.fragment.tempTrip.pickup);
    }
}
