/*
 * Trip direction tag for a NotifyItem, which starts at NONE.
 */
package com.peltafen.widget.notify;

public enum TripType {
    NONE, OUT_TRIP, IN_TRIP
}
