/*
 * Contract for a passenger-trip controller, covering trip data and stop-action dispatch, location
 * fixes, ping acknowledgements, raw messages, start and running state, and the current trip's
 * device mode.
 */
package com.peltafen.sdriver.main.passenger;

import android.location.Location;

import com.peltafen.module.blackbox.BlackboxStatus;

import unnamed.AckPingMessage;
import unnamed.DeviceMode;

public interface PassengerController {

    Object getData();

    /**
     * Handles dispatch action
     */
    Object dispatch(StopAction action, Object... args);

    void setListener(BlackboxStatus listener);

    boolean onLocation(Location location);

    boolean handleEvent(AckPingMessage event);

    boolean handleMessage(Object message);

    void start();

    boolean isRunning();

    DeviceMode getCurrentTrip();
}
