/*
 * Fare state used when the blackbox is connected on a non-fixed-price trip, reporting CLOCK as its
 * mode. getData switches the fragment's ping display to NONE and logs the mode. handleMessage
 * sends a confirmation request when the blackbox is enabled and closes it otherwise, and in both
 * cases reports the message as handled.
 */
package com.peltafen.sdriver.main.notbaclock.doing;

import com.peltafen.sdriver.main.passenger.NoFareState;

import unnamed.DeviceMode;
import unnamed.ErrorLogger;

class NotBAClockClockStrategy extends NoFareState {

    final NotBAClockDoingPresenter doing;

    NotBAClockClockStrategy(NotBAClockDoingPresenter doing) {
        super(doing);
        this.doing = doing;
    }

    @Override
    public Object getData() {
        this.doing.fragment.onPingInfoState(DeviceMode.NONE);
        ErrorLogger.log("Đối tượng tính tiền: " + this.getCurrentTrip());
        return null;
    }

    @Override
    public DeviceMode getCurrentTrip() {
        return DeviceMode.CLOCK;
    }

    @Override
    public boolean handleMessage(Object obj) {
        if (this.doing.activity.isBlackboxEnabled()) {
            doing.sendConfirmRequest();
        } else {
            doing.closeBlackbox();
        }
        return true;
    }
}
