/*
 * Constant-specific show methods let the passenger screen hand off payment without a switch: the
 * caller picks a constant and calls show with the PassengerFragment.
 */
package com.peltafen.sdriver.main.passenger;

/**
 * How payment is taken when a passenger trip ends, chosen by the PAYMENT_TYPE_LAYOUT config
 * (the ordinal): a payment method dialog on the trip screen, or the payment screen.
 */
public enum PaymentLayoutType {
    /**
     * Picks a payment method in a dialog; the trip is then finished from the trip screen.
     */
    DIALOG {
        @Override
        public void show(PassengerFragment fragment) {
            fragment.showPaymentDialog();
        }
    },
    /**
     * Moves on to the payment screen, which finishes the trip.
     */
    FRAGMENT {
        @Override
        public void show(PassengerFragment fragment) {
            fragment.mainActivity.getNavigator().moveToNextState(true);
        }
    };

    /**
     * Each constant supplies its own body, so a new constant must implement this hand-off.
     */
    public abstract void show(PassengerFragment fragment);
}
