/*
 * FragmentHost that carries a TripSession. When given a fragment, it does not display it; it
 * passes the trip to the fragment's setValue with code 60. The owning TripStatus is also kept in a
 * field.
 */
package com.peltafen.sdriver.main.common;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.FragmentHost;

import unnamed.TripSession;

class ShowTripFragmentAction implements FragmentHost {
    final TripSession trip;
    final TripStatus owner;

    ShowTripFragmentAction(TripStatus owner, TripSession trip) {
        this.owner = owner;
        this.trip = trip;
    }

    @Override
    public <T> void showFragment(AbstractFragment fragment) {
        fragment.setValue(60, trip);
    }
}
