/*
 * Maps trip states to int codes and back, and reopens the matching screen through the activity's
 * FragmentRouter when a trip is restored. fromCode checks the values in turn, e.g. 6 gives DOING
 * and 9 gives NONE.
 */
package com.peltafen.sdriver.main.common;

import com.peltafen.sdriver.main.FragmentRouter;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.TripSession;

/**
 * Driver trip state, in workflow order. The code is sent to the server (relogin, status), stored
 * in the trip table and used as the screen id of the fragment that shows the state.
 */
public enum TripStatus {
    NONE(0),
    OFFLINE(1),
    WAITING(2),
    WAIT_DRV_CONFIRM(3),
    WAIT_OPR_CONFIRM(4),
    GOING(5),
    DOING(6),
    PAYMENT(7);

    private final int code;

    TripStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Unknown codes give NONE.
     */
    public static TripStatus fromCode(int code) {
        for (TripStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return NONE;
    }

    /**
     * Re-opens the screen of this state for the given trip, e.g. after a relogin.
     */
    public void restore(MainActivity activity, TripSession session) {
        FragmentRouter router = activity.getNavigator();
        // NONE, OFFLINE and WAITING fall to the default and show the waiting screen; only GOING,
        // DOING and PAYMENT pass the session on to their screen.
        switch (this) {
            case WAIT_DRV_CONFIRM:
                // The offer cannot be answered any more; the confirm screen is told to close.
                router.showConfirmWithCallback(0, false, new DismissFragmentAction(this));
                break;
            case WAIT_OPR_CONFIRM:
                // The operator-confirm screen is built and shown directly, with a
                // HideFragmentAction as its host.
                activity.showFragment(router.createOperatorConfirmFragment(0), new HideFragmentAction(this));
                break;
            case GOING:
                router.showReceived(false, new ShowTripFragmentAction(this, session));
                break;
            case DOING:
                router.showPassenger(false, new ShowTripFragmentAction(this, session));
                break;
            case PAYMENT:
                router.showPayment(false, new ShowTripFragmentAction(this, session));
                break;
            default:
                router.showTripWait();
                break;
        }
    }
}
