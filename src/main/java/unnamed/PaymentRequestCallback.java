/*
 * Implemented by the payment screen; the boolean result tells the caller whether finishing went
 * ahead.
 */
package unnamed;

/**
 * Payment screen side of the finish flow: a payment request for a trip status, and the finish
 * confirmation.
 */
public interface PaymentRequestCallback {

    void onPaymentRequested(int tripStatus);

    /**
     * @return true if the finish request was sent or handled, false if the trip cannot be finished
     */
    boolean sendConfirmCommand();
}
