/*
 * Fare state used when the trip has no fixed price and no blackbox clock mode applies. It ignores
 * pings and locations and reports that it is not running. On handleMessage it opens the payment
 * layout instead of finishing through the blackbox.
 */
package com.peltafen.sdriver.main.passenger;

import android.location.Location;

import com.peltafen.module.blackbox.BlackboxStatus;

import unnamed.AckPingMessage;
import unnamed.DeviceMode;
import unnamed.ErrorLogger;

public class NoFareState implements PassengerController {
 final PassengerBlackboxController owner;

 public NoFareState(PassengerBlackboxController controller) {
  super();
  owner = controller;
  // The clearing happens in the constructor, so each new NoFareState wipes the trip's shared
  // metrics straight away.
  this.owner.clockDisplay.resetGpsCounters();
  owner.clockDisplay.resetAll();
 }

 @Override
 public Object dispatch(StopAction action, Object... objects) {
  return null;
 }

 @Override
 public Object getData() {
  this.owner.fragment.onPingInfoState(getCurrentTrip());
  ErrorLogger.log("Đối tượng tính tiền: " + getCurrentTrip());
  return null;
 }

 @Override
 public boolean handleEvent(AckPingMessage event) {
  return false;
 }

 @Override
 public boolean onLocation(Location location) {
  return false;
 }

 @Override
 public DeviceMode getCurrentTrip() {
  return DeviceMode.NONE;
 }

 @Override
 public void setListener(BlackboxStatus listener) {

 }

 @Override
 public void start() {

 }

 @Override
 public boolean handleMessage(Object msg) {
  owner.fragment.showPaymentLayout();
  return false;
 }

 @Override
 public boolean isRunning() {
  return false;
 }
}
