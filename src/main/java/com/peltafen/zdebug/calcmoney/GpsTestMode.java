/*
 * Picks which replay GpsTestLoadTask schedules once a log has loaded.
 */
package com.peltafen.zdebug.calcmoney;

enum GpsTestMode {
    XUNG,
    GPS_MB,
    GPS_BB,
    XUNG_MB,
    XUNG_BB,
    MB_BB
}
