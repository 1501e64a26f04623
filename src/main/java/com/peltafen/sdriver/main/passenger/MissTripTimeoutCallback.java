/*
 * Command filter that PassengerMessageHandler.sendMissTrip attaches to a new miss-trip command;
 * its accept shows a timeout toast on that handler's activity.
 */
package com.peltafen.sdriver.main.passenger;

import unnamed.BaseCommand;
import unnamed.CommandFilter;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class MissTripTimeoutCallback implements CommandFilter {

    final PassengerMessageHandler handler;

    MissTripTimeoutCallback(PassengerMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean accept(BaseCommand command) {
        // The handler is only used to reach its activity for the toast.
        ToastUtils.showSimple(handler.activity, StringResourceIds.PassengerFragment_timeout_sent_miss_trip);
        return false;
    }
}
