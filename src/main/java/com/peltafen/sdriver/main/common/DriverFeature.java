/*
 * Enumerates driver feature flags as BitState entries, each giving a bit position (code) and a bit
 * width (mode), so code working with BitState can locate each flag. Position 2 is not used by any
 * constant.
 */
package com.peltafen.sdriver.main.common;

import unnamed.BitState;

public enum DriverFeature implements BitState {
    ENABLE_CALL_BTN(0),
    ENABLE_DRIVER_NOTIFY(1),
    /** Đang trong step thanh toán */
    DRIVER_STEP_PAYING(3),
    ENABLE_INVITE(4),
    /** Cho phép giữ khách */
    ENABLE_KEEP_USER(5),
    ASK_PHONE(6),
    DO_MISS_TRIP(7),
    ACCEPT_PROMOTION_CODE(8),

    ENABLE_TIMER_ALLOW_CATCH_OUT(9),
    SLOW_CATCHED_WARNING(10),
    NOTICE_DRIVER_GONE(11),
    /** Hiển thị điện thoại khách vip */
    ENABLE_SHOW_PHONE_VIP_USER(12),
    AUTO_CREATE_TRIP(13),
    /** Cho phép tính thời gian chờ theo GPS */
    ENABLE_CALC_WAIT_TIME_GPS(14),
    TURN_OFF_BLACKBOX(15),
    CAR_FINISH_TRIP_FROM_BLACKBOX(16),
    SENT_CAUGHT_USER(17),
    /** Monitore thành công chuyến đi manual */
    MANUAL_TRIP_SUCCESS(18),
    /**
     * The trailing semicolon ends the constant list; new features go above it, each with a
     * position not yet taken.
     */
    ;

    private int code;
    /**
     * Defaults to 1, so constants built with the one-argument constructor take a single bit.
     */
    private int mode = 1;
    private int extra;

    DriverFeature(int code) {
        this.code = code;
    }

    DriverFeature(int code, int mode) {
        this.code = code;
        this.mode = mode;
    }

    @Override
    public final int getBitPosition() {
        return code;
    }

    @Override
    public final int getBitCount() {
        return mode;
    }

    public final int getExtra() {
        return extra;
    }

    /**
     * Enum constants are singletons, so the extra value set here is seen by every user of that
     * constant; returns this for chaining.
     */
    public final DriverFeature setExtra(int extra) {
        this.extra = extra;
        return this;
    }
}
