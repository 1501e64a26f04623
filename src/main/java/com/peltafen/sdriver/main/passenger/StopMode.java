/*
 * The two stop modes that BlackboxControl.handleMode accepts along with its data.
 */
package com.peltafen.sdriver.main.passenger;

public enum StopMode {
 NONE, STOP_SIGN
}
