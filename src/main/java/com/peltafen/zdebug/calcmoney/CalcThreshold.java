/*
 * Named counters, each with a threshold value fixed at declaration and a mutable hit count.
 */
package com.peltafen.zdebug.calcmoney;

enum CalcThreshold {
    BEST_LOCATION(0),
    ACCURACY50(50),
    ACCURACY100(100),
    ACCURACY200(200),
    ACCURACY_TREN_200(200),
    VELOCITY_144(40),
    ORIGIN_LOCATION(0),
    KHOANG_CACH(0),
    TONG_TIEN(0),
    TONG_DIEM(0),
    VELOCITY_108(30),
    VELOCITY_90(25),
    VELOCITY_72(20),
    VELOCITY_GPS_LT_3(3),
    VELOCITY_GPS_GT_3(3),
    CALC_LOCATION(0);

    /**
     * One count exists per constant and is shared by every user of it; this enum never resets it.
     */
    private int hits;
    /**
     * Package-visible and not final, so code in the package can change it.
     */
    int threshold;

    CalcThreshold(int threshold) {
        this.threshold = threshold;
    }

    public final void increment() {
        this.hits++;
    }

    public final int getHits() {
        return this.hits;
    }
}
