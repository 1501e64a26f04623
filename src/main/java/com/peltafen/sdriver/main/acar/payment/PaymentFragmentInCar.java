/*
 * In-car payment screen that uses InCarPaymentLayoutProvider and InCarPaymentHandler and forwards
 * payment requests to the handler. Confirming first checks that the trip can finish. When the
 * blackbox is enabled, the trip is not yet finished from the blackbox and the calc mode is
 * BLACKBOX, it sends an END request that PaymentFinishTripListener handles; otherwise it calls
 * setListener with null directly.
 */
package com.peltafen.sdriver.main.acar.payment;

import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.payment.PaymentFragmentInTaxi;
import com.peltafen.sdriver.main.payment.PaymentFragmentLayout;
import com.peltafen.sdriver.main.payment.PaymentMethod;

import unnamed.AppConfig;
import unnamed.BlackboxTripRequest;
import unnamed.DeviceMode;
import unnamed.PaymentRequestCallback;
import unnamed.TripState;

public class PaymentFragmentInCar extends PaymentFragmentInTaxi implements PaymentRequestCallback {

    public static PaymentFragmentInCar newInstance11(boolean holdUserControlsVisible) {
        PaymentFragmentInCar fragment = new PaymentFragmentInCar();
        fragment.setArguments(createArguments(holdUserControlsVisible));
        return fragment;
    }

    @Override
    protected PaymentFragmentLayout createClockHelper() {
        return new InCarPaymentLayoutProvider(this);
    }

    @Override
    public void initPresenter() {
        presenter = new InCarPaymentHandler(mainActivity);
    }

    /**
     * Returns the presenter cast to InCarPaymentHandler, which holds only after initPresenter has
     * set it.
     */
    public InCarPaymentHandler showAdditionalFeeDialog() {
        return (InCarPaymentHandler) presenter;
    }

    @Override
    public void onPaymentRequested(int tripStatus) {
        showAdditionalFeeDialog().requestPayment(tripStatus);
    }

    /**
     * Ends the trip on the blackbox first when it has not been ended there yet.
     *
     * @return true if the finish request was sent or handled, false if the trip cannot be finished
     */
    @Override
    public boolean sendConfirmCommand() {
        if (!checkCanFinish()) {
            return false;
        } else if (mainActivity.isBlackboxEnabled() && !trip.hasStatusFlag(DriverFeature.CAR_FINISH_TRIP_FROM_BLACKBOX) && AppConfig.getCalcPriceMethod() == DeviceMode.BLACKBOX) {
            BlackboxTripRequest request = new BlackboxTripRequest(TripState.END);
            request.setCallback(new PaymentFinishTripListener(this));
            mainActivity.getBlackbox().canStart(request);
            // Here true means only that the END request was sent; the trip finishes in the
            // listener.
            return true;
        } else {
            return setListener((PaymentMethod) null);
        }
    }

}
