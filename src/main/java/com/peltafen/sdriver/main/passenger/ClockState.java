/*
 * Fare state for plain clock mode: each ping copies price, wait and distance straight from the
 * device into the trip's metrics and refreshes the fragment, with no step filtering.
 */
package com.peltafen.sdriver.main.passenger;

import unnamed.AckPingMessage;
import unnamed.DeviceMode;

class ClockState extends AbstractClockState {
 final PassengerBlackboxController controller;

 ClockState(PassengerBlackboxController controller) {
  super(controller);
  this.controller = controller;
 }

 @Override
 public boolean handleEvent(AckPingMessage event) {
  controller.clockDisplay.setPriceChanged(event.reserved3);
  controller.clockDisplay.setWaitBb(event.reserved2);
  controller.clockDisplay.setDistanceBb(event.reserved1);
  controller.fragment.updatePingInfo(DeviceMode.CLOCK);
  return true;
 }

 @Override
 public DeviceMode getCurrentTrip() {
  return DeviceMode.CLOCK;
 }
}
