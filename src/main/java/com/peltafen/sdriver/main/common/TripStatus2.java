/*
 * Lists trip status flags as BitState entries, each with a bit position (code) and a width (flag).
 * The width is one bit unless the two-argument constructor is used.
 */
package com.peltafen.sdriver.main.common;

import unnamed.BitState;

public enum TripStatus2 implements BitState {
    WAIT_DRV_CANCEL(0),
    WAIT_DRV_ACCEPT(1),
    WAIT_OPR_CANCEL(2),
    WAIT_OPR_ACCEPT(3),
    GOING_CANCEL(4),
    GOING_CATCHED_USER(5),
    MANUAL_TRIP_CREATE(6),
    GOING_CALL_GUEST(7),
    ;

    /**
     * Both fields are public and mutable, so any caller can change a constant's position or width.
     */
    public int code;
    public int flag = 1;

    TripStatus2(int code, int flag) {
        this.code = code;
        this.flag = flag;
    }

    TripStatus2(int code) {
        this(code, 1);
    }

    @Override
    public final int getBitPosition() {
        return code;
    }

    @Override
    public final int getBitCount() {
        return flag;
    }
}
