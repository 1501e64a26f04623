/*
 * Payment layout helper for the in-car screen that keeps the base behaviour but returns the
 * in-taxi payment layout resource id.
 */
package com.peltafen.sdriver.main.acar.payment;

import com.peltafen.sdriver.main.payment.PaymentFragmentLayout;

import com.peltafen.driver.resources.LayoutRes2;

class InCarPaymentLayoutProvider extends PaymentFragmentLayout {

    final PaymentFragmentInCar car;

    InCarPaymentLayoutProvider(PaymentFragmentInCar car) {
        super(car);
        this.car = car;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.payment_fragment_in_taxi;
    }
}
