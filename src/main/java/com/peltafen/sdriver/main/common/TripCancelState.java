/*
 * Maps a trip's cancel state to and from an int code; fromCode checks the three values in turn,
 * e.g. 2 gives CATCHED_CAR and 7 gives NONE.
 */
package com.peltafen.sdriver.main.common;

/**
 * Cancel state of a trip: not cancelled, cancelled, or the guest was caught by another car.
 * The code is kept in the relogin snapshot.
 */
public enum TripCancelState {
    NONE(0),
    CANCEL_TRIP(1),
    CATCHED_CAR(2);

    private final int code;

    TripCancelState(int code) {
        this.code = code;
    }

    /**
     * Unknown codes give NONE.
     */
    public static TripCancelState fromCode(int code) {
        for (TripCancelState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return NONE;
    }
}
