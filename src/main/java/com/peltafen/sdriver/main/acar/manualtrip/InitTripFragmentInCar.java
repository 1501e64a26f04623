/*
 * In-car manual trip screen that puts a blackbox check in front of submission. Submitting requires
 * valid addresses. In BLACKBOX mode it also needs a connected blackbox and sends a START request
 * whose reply InitTripListener handles, with InitTripWrongIdCallback reporting failures. Other
 * modes show a progress dialog and fill and send the trip at once.
 */
package com.peltafen.sdriver.main.acar.manualtrip;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.main.manualtrip.ManualTripFragment;

import unnamed.AppConfig;
import unnamed.BlackboxTripRequest;
import unnamed.DeviceMode;
import unnamed.ErrorType;
import unnamed.Mapper;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.TripState;

public class InitTripFragmentInCar extends ManualTripFragment {

    public static InitTripFragmentInCar newInstance9(@NonNull ManualTripFragment.ManualTripInput tripInput) {
        InitTripFragmentInCar fragment = new InitTripFragmentInCar();
        fragment.setArguments(createArguments(LayoutRes2.manual_trip_in_car_layout, tripInput));
        return fragment;
    }

    @Override
    public void onViewAttached(View container) {
        super.onViewAttached(container);
    }

    @Override
    public void initViews(View container) {
        super.initViews(container);
    }


    @Override
    protected void onViewReady(View container) {
        super.onViewReady(container);
    }

    @Override
    protected boolean submitTrip() {
        // Returns false when addresses are invalid, or in BLACKBOX mode when no blackbox is
        // connected.
        if (hasValidAddresses()) {
            if (AppConfig.getCalcPriceMethod() == DeviceMode.BLACKBOX) {
                if (mainActivity.isBlackboxConnected()) {
                    startTripCheck(new InitTripWrongIdCallback(this));
                    return true;
                }
            } else {
                // In this path no request listener exists to show the progress dialog, so it is
                // shown here before sending.
                Dialogs.show(mainActivity);
                fillTripFields();
                sendTrip();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a START request whose listener sends the trip only after a trip-on reply.
     */
    private void startTripCheck(Mapper<ErrorType, Boolean> callback) {
        BlackboxTripRequest request = new BlackboxTripRequest(TripState.START);
        request.setCallback(new InitTripListener(this, callback));
        mainActivity.getBlackbox().canStart(request);
    }

}
