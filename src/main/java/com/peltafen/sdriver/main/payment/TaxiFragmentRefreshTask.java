/*
 * A Runnable that holds a payment fragment and, when run wherever it was posted, calls the
 * fragment's static startPayment. create is the only way to build one.
 */
package com.peltafen.sdriver.main.payment;

/**
 * Posted after the trip is confirmed done: starts the chosen payment method.
 */
final class TaxiFragmentRefreshTask implements Runnable {

    private final PaymentFragmentInTaxi fragment;

    private TaxiFragmentRefreshTask(PaymentFragmentInTaxi fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(PaymentFragmentInTaxi fragment) {
        return new TaxiFragmentRefreshTask(fragment);
    }

    @Override
    public final void run() {
        PaymentFragmentInTaxi.startPayment(fragment);
    }
}
