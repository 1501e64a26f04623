/*
 * Click listener for LocationTracker's Google Play services update dialog. A tap passes the
 * package name from the PACKAGE_GOOGLE_SERVICE string, together with the tracker's activity, to
 * UiUtils.openMarketApp.
 */
package com.peltafen.sdriver.main;

import android.view.View;

import unnamed.StringResourceIds;
import unnamed.UiUtils;

final class ServiceUpdateClickListener implements View.OnClickListener {
    private final LocationTracker owner;

    private ServiceUpdateClickListener(LocationTracker owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(LocationTracker owner) {
        return new ServiceUpdateClickListener(owner);
    }

    @Override
    public final void onClick(View argument) {
        LocationTracker owner = this.owner;
        UiUtils.openMarketApp(owner.activity, owner.activity.getString(StringResourceIds.PACKAGE_GOOGLE_SERVICE));
    }
}
