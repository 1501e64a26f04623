/*
 * In-car variant of the received-trip screen. It picks a layout with or without a map for the
 * GOING status and shows the price with an estimate only for fixed-price trips. It reveals the
 * destination when the trip has a dropoff, hides the keep-user controls, and installs
 * InCarReceivedHandler as its pickup helper. Confirming either sends a blackbox start-trip check,
 * whose reply InCarGoingTripListener handles, or moves straight to the next state.
 */
package com.peltafen.sdriver.main.acar.going;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;

import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.receive.ReceivedFragment;
import com.peltafen.widget.PriceLayout;
import com.peltafen.widget.ToAddressLayout;

import unnamed.AppConfig;
import unnamed.BlackboxTripRequest;
import unnamed.CarCalcType;
import unnamed.DeviceMode;
import unnamed.ErrorType;
import unnamed.Mapper;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.TripState;

public class ReceivedFragmentInCar extends ReceivedFragment {

    public static ReceivedFragmentInCar newInstance8(boolean deviceIdValid, boolean useMapLayout) {
        ReceivedFragmentInCar fragment = new ReceivedFragmentInCar();
        fragment.setArguments(buildArguments(deviceIdValid, useMapLayout));
        return fragment;
    }

    /**
     * Both branches pass the GOING code and the same -1 values; only the layout id and the final
     * map flag differ.
     */
    protected static Bundle buildArguments(boolean deviceIdValid, boolean useMapLayout) {
        if (useMapLayout) {
            return createArgumentsWithMap(TripStatus.GOING.getCode(), -1, LayoutRes2.trip_received_layout_has_map_in_car, -1, deviceIdValid, true);
        } else {
            return createArgumentsWithMap(TripStatus.GOING.getCode(), -1, LayoutRes2.trip_received_layout, -1, deviceIdValid, false);
        }
    }

    @Override
    protected PriceLayout setupPriceLayout(@IdRes int priceLayoutResId) {
        // The estimate flag is true only when the trip's calc type is CAR_CALC_FIX_PRICE.
        return setupPriceLayoutWithEstimate(priceLayoutResId, trip.getCarCalcType() == CarCalcType.CAR_CALC_FIX_PRICE);
    }

    @Override
    protected ToAddressLayout setupToAddress(View container, @IdRes int toAddrLayoutResId) {
        ToAddressLayout layout = super.setupToAddress(container, toAddrLayoutResId);
        // The null check covers super returning no layout; this method only ever makes the layout
        // visible, never hides it.
        if (trip.hasDropoff() && layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        return layout;
    }

    @Override
    public boolean setupKeepUserButton(View container) {
        keepUserLayout = container.findViewById(ResourceIds.ReceivedFragment_keep_user_layout);
        if (keepUserLayout != null) {
            keepUserLayout.setVisibility(View.GONE);
        }
        // Returns true even when the layout has no keep-user view.
        return true;
    }

    @Override
    public void initPickupHelper() {
        pickupHelper = new InCarReceivedHandler(mainActivity);
    }

    @Override
    public boolean sendConfirmCommand() {
        // In BLACKBOX mode without a connected blackbox, control falls through to return false and
        // nothing is sent; other modes skip the check entirely.
        if (AppConfig.getCalcPriceMethod() == DeviceMode.BLACKBOX) {
            if (mainActivity.isBlackboxConnected()) {
                // Here true means only that the check was sent; navigation waits for the
                // listener's success path.
                startTripCheck(InCarGoingBlackboxCallback.create(this));
                return true;
            }
        } else {
            mainActivity.getNavigator().moveToNextState(true);
            return true;
        }
        return false;
    }

    private void startTripCheck(Mapper<ErrorType, Boolean> callback) {
        BlackboxTripRequest request = new BlackboxTripRequest(TripState.START);
        request.setCallback(new InCarGoingTripListener(this, callback));
        mainActivity.getBlackbox().canStart(request);
    }

}
