package com.peltafen.sdriver.main.passenger;

import unnamed.AckPingMessage;
import unnamed.DeviceMode;

/**
 * Recomputes the shown price from the fare rules only when distance or wait time has moved a full
 * step since the last update.
 */
class DistanceClockState extends AbstractClockState {
    private boolean changed;
    protected int lastDistance;
    protected long lastTime;
    final PassengerBlackboxController controller;

    DistanceClockState(PassengerBlackboxController controller) {
        super(controller);
        this.controller = controller;
    }

    @Override
    public Object getData() {
        // Clears the GPS distance and wait before shared reporting, since this state prices from
        // clock readings.
        controller.clockDisplay.raiseDistanceGps(0);
        controller.clockDisplay.raiseWaitGps(0);
        return super.getData();
    }

    @Override
    public DeviceMode getCurrentTrip() {
        return DeviceMode.CLOCK_MB;
    }

    @Override
    public boolean handleEvent(AckPingMessage event) {
        changed = false;
        controller.clockDisplay.setDistanceBb(event.reserved1);
        // refresh the price only once distance or time has advanced by a full step
        boolean check = lastDistance == 0
                || (event.reserved1 - lastDistance) >= PassengerBlackboxController.distanceStep;
        if (check) {
            this.lastDistance = event.reserved1;
            controller.clockDisplay.updatePriceByFare(controller.activity.priceConfig);
            changed = true;
        }
        controller.clockDisplay.setWaitBb(event.reserved2);
        // With lastTime 0, or 60000 after the last update, the price is refreshed; a gap of 59999
        // is not.
        check = lastTime == 0
                || (event.reserved2 - lastTime) >= PassengerBlackboxController.timeStep;
        if (check) {
            this.lastTime = event.reserved2;
            controller.clockDisplay.updatePriceByFare(controller.activity.priceConfig);
            changed = true;
        }
        // The UI is refreshed only when either check passed.
        if (changed) {
            controller.fragment.updatePingInfo(DeviceMode.CLOCK_MB);
        }
        return true;
    }
}
