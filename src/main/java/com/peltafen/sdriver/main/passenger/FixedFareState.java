/*
 * Fare state for fixed-price trips, which ignores pings and locations and reports that it is not
 * running. getData clears the metrics, puts the trip's fixed fare and recommended distance on
 * them, then reports FIX mode to the fragment. handleMessage re-applies the fare and cancels the
 * trip.
 */
package com.peltafen.sdriver.main.passenger;

import android.location.Location;

import com.peltafen.module.blackbox.BlackboxStatus;

import unnamed.AckPingMessage;
import unnamed.DeviceMode;
import unnamed.ErrorLogger;

public class FixedFareState implements PassengerController {
 final PassengerBlackboxController owner;

 public FixedFareState(PassengerBlackboxController controller) {
  super();
  owner = controller;
 }

 @Override
 public Object dispatch(StopAction action, Object... objects) {
  return null;
 }

 @Override
 public Object getData() {
  // The metrics are cleared first so that no readings from an earlier state remain next to the
  // fixed fare.
  owner.clockDisplay.resetAll();
  this.owner.clockDisplay.resetGpsCounters();
  owner.clockDisplay.setPrice(owner.trip.fare);
  owner.clockDisplay.raiseDistanceGps(owner.trip.recommendDistance);

  this.owner.fragment.onPingInfoState(getCurrentTrip());
  ErrorLogger.log("Đối tượng tính tiền: " + getCurrentTrip());
  // Returns true, whereas the other states' getData returns null.
  return true;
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
  return DeviceMode.FIX;
 }

 @Override
 public void setListener(BlackboxStatus listener) {

 }

 @Override
 public void start() {

 }

 @Override
 public boolean handleMessage(Object msg) {
  owner.clockDisplay.setPrice(owner.trip.fare);
  owner.fragment.cancelTrip();
  return false;
 }

 @Override
 public boolean isRunning() {
  return false;
 }
}
