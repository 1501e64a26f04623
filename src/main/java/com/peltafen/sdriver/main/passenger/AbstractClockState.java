/*
 * Shared base for the blackbox clock fare states. Building one clears the owner's GPS counters.
 * getData reports the subclass's mode to the fragment and logs it, start refreshes the trip's
 * tracking parameters, and handleMessage chooses how to finish the trip. Each subclass supplies
 * its own ping handling and mode.
 */
package com.peltafen.sdriver.main.passenger;

import android.location.Location;

import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.common.DriverFeature;

import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.TripTable;

public abstract class AbstractClockState implements PassengerController {
 final PassengerBlackboxController owner;

 protected AbstractClockState(PassengerBlackboxController owner) {
  super();
  this.owner = owner;
  owner.clockDisplay.resetGpsCounters();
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
 public boolean onLocation(Location location) {
  return false;
 }

 @Override
 public void setListener(BlackboxStatus listener) {

 }

 @Override
 public void start() {
  TripTable.updateTrackingParam(owner.activity,
    owner.activity.getCurrentTrip());
 }

 @Override
 public boolean handleMessage(Object msg) {
  // The finishing checks run in order. An enabled blackbox is flagged off and closed. Failing
  // that, a live connection sends a confirm request whose reply ClockCallback handles. Failing
  // that, the settings may still allow closing. With none of these, a dialog asks the driver to
  // connect.
  if (owner.activity.isBlackboxEnabled()) {
   owner.trip.setStatusFlagBool(DriverFeature.TURN_OFF_BLACKBOX, true);
   owner.closeBlackbox();
  } else if (owner.activity.isConnected()) {
   owner.sendConfirmRequest();
  } else if (owner.settings.allowFinishTrip) {
   owner.trip.setStatusFlagBool(DriverFeature.TURN_OFF_BLACKBOX, true);
   owner.closeBlackbox();
  } else {
   new SimpleDialogBuilder().setMessage(
     StringResourceIds.finish_blackbox_require_connect_bb).show(owner.activity);
  }
  return true;
 }

 @Override
 public boolean isRunning() {
  return true;
 }
}
