package com.peltafen.sdriver.main.acar.payment;

import com.peltafen.sdriver.main.payment.PaymentFragmentLayout;

import unnamed.ResLayout;

class InCarPaymentLayoutProvider extends PaymentFragmentLayout {

    final PaymentFragmentInCar car;

    InCarPaymentLayoutProvider(PaymentFragmentInCar car) {
        super(car);
        this.car = car;
    }

    @Override
    public int getLayoutResId() {
        // Reuses the taxi payment layout for the car flow.
        return ResLayout.payment_fragment_in_taxi;
    }
}
