/*
 * Provides the in-car variant of the trip waiting screen, built from a TripWaitInput by its
 * factory. The create-driver-trip button is shown with the service's menu icon and opens manual
 * trip entry. Connection handling is given to a CarWaitController. The empty-map hook installs
 * CarWaitDriverInfoBinder and the default hook installs CarWaitNameBinder, while the attach and
 * bind overrides only defer to the base fragment.
 */
package com.peltafen.sdriver.main.acar.waiting;

import android.view.View;

import com.peltafen.sdriver.main.wait.TripWaitFragment;
import com.peltafen.sdriver.main.wait.TripWaitInput;
import com.peltafen.widget.IconTextButton;

import unnamed.ViewIdConstants;

public class TripWaitFragmentInCar extends TripWaitFragment {

    public static TripWaitFragmentInCar newInstance(TripWaitInput input) {
        TripWaitFragmentInCar fragment = new TripWaitFragmentInCar();
        // Input travels through the fragment arguments, built by the base class helper, rather
        // than through fields.
        fragment.setArguments(createArguments(input));
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
    }

    @Override
    public void setupCreateDriverTrip(View view) {
        final IconTextButton button = (IconTextButton) view.findViewById(ViewIdConstants.trip_wait_create_driver_trip);
        // If the layout has no such button, nothing is shown and no listener is set.
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setIconResource(this.mainActivity.getServiceType().getIcons().getMenuIcon());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    TripWaitFragmentInCar.this.mainActivity.getNavigator().showManualTrip();
                }
            });
        }
    }

    @Override
    public void bindDriverName(View view) {
        super.bindDriverName(view);
    }

    @Override
    public void bindVehiclePlate(View view) {
        super.bindVehiclePlate(view);
    }

    @Override
    public void bindRating(View view) {
        super.bindRating(view);
    }

    @Override
    public void bindCarType(View view) {
        super.bindCarType(view);
    }

    @Override
    public void initConnectionState() {
        // Each call makes a new controller, so its ping tracker and cached trip state start again
        // from empty.
        this.connectionState = new CarWaitController(this);
    }

    @Override
    protected void initEmptyMapHelper() {
        this.setMapHelper(new CarWaitDriverInfoBinder(this));
    }

    @Override
    protected void initDefaultMapHelper() {
        this.setMapHelper(new CarWaitNameBinder(this));
    }
}
