/*
 * Callback that AlertPlayer runs once when an options-started alert is stopped or replaced.
 */
package com.peltafen.base.base;

public interface AlertStopListener {
    void onAlertStopped();
}
