/*
 * Possible states of a trip: none, started, paused, finished.
 */
package com.peltafen.sdriver.main.passenger;

public enum TripStatus {
    NONE, START, PAUSE, FINISH;
}
