/*
 * Receives device packets for the passenger screen and turns them into fare updates or a trip
 * cancellation. Ping replies and trip-state events are both compared against the trip's
 * pendingCode: a trip with no code adopts the device's code, and metrics go to the fare state. A
 * conflict or a stop cancels the trip through dismissAndNotify. The fare state is built lazily
 * from config and writes into the trip's own metrics.
 */
package com.peltafen.sdriver.main.passenger;

import android.support.annotation.StringRes;

import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.common.ValueChecker;

import unnamed.AckPingMessage;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.CalcMoneyConfig;
import unnamed.ClockType;
import unnamed.CustomerState;
import unnamed.DeviceMode;
import unnamed.EventStateTripMessage;
import unnamed.Packet;
import unnamed.PingRequest;
import unnamed.RetryHandler;
import unnamed.StatusControlConfig;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.TripMetrics;
import unnamed.TripSession;

public class PassengerBlackboxController extends RetryHandler implements BlackboxControl {
 public PassengerFragment fragment;
 public MainActivity activity;
 protected StatusControlConfig settings;
 protected PassengerController passengerState;
 public TripSession trip;
 protected final int collapseDistance;
 public TripMetrics clockDisplay;

 private BaseDialog dialog;
 private CalcMoneyConfig meter;

 /**
  * Evaluates to 60000; DistanceClockState compares wait growth against it.
  */
 protected static final int timeStep = 20 * 1000 * 3;
 /**
  * The minimum distance growth before DistanceClockState recomputes the price.
  */
 protected static final float distanceStep = 50;

 protected PingRequest pendingEvent;

 public PassengerBlackboxController(PassengerFragment fragment) {
  super();
  this.fragment = fragment;

  activity = fragment.mainActivity;
  trip = fragment.getTrip();
  this.settings = AppConfig.getStatusControlConfig();

  this.clockDisplay = trip.getTripMetrics();

  collapseDistance = activity
    .getIntResource(AppConstants.ConfigModule_DISTANCE_COLLAPSE_TRIP);
 }

 /**
  * The dialog is cached on the first call, so a later call with a different message still returns
  * the dialog holding the first message.
  */
 private BaseDialog buildMessageDialog(@StringRes int msg) {
  if (dialog == null) {
   dialog = new SimpleDialogBuilder().setMessage(msg)
     .setOnClickListener(ClockClickListener.create(this)).build(activity);
  }
  return dialog;
 }


 /**
  * Synchronized so packets are handled one at a time; message ids other than these two are
  * ignored.
  */
 @Override
 public synchronized <T> void write(Packet packet) {
  switch (packet.messageId) {
   case ACK_PING:
    handleAckPing(packet);
    break;
   case EVENT_STATE_TRIP:
    handleStateTrip(packet);
    break;
   default:
    break;
  }
 }

 private void handleAckPing(Packet packet) {
  AckPingMessage msg = (AckPingMessage) packet.message;
  if (!msg.hasSignal()) {
   // no clock signal: alert only after more than five misses in a row
   if (this.failCount > 5) {
    showOldClockAlert(msg);
   }
   this.failCount += 1;
  } else {
   // Any signal resets the count, and so does clicking the alert dialog.
   this.failCount = 0;
   // A code that differs from the trip's pendingCode goes to the start-or-conflict path; a
   // matching code goes to the stop path.
   if (trip.pendingCode != msg.speed) {
    handleClockStart(msg);
   } else {
    handleClockStop(msg);
   }
  }

 }

 private void showOldClockAlert(AckPingMessage msg) {
  // If the trip already holds a code, the trip is cancelled with a toast; otherwise the cached
  // message dialog is shown.
  if (this.trip.pendingCode > 0) {
   dismissAndNotify(StringResourceIds.passenger_blackbox_app_has_old_clock);
  } else {
   activity.showDialog(buildMessageDialog(
    StringResourceIds.passenger_bb_local_no_customer_in_clock_alert
   ));
  }
 }

 private void handleClockStart(AckPingMessage msg) {
  // When ValueChecker accepts the device code against the profile's blackbox book id, the metrics
  // are reset and an error dialog is shown, and no code is adopted.
  if (ValueChecker.isValid(activity.getUserProfile().blackboxBookId, msg.speed)) {
   clockDisplay.resetAll();
   fragment.updatePingInfo(this.getPassengerState().getCurrentTrip());
   showErrorDialog(activity, StringResourceIds.blackbox_conflict_trip_new_app_old_clock);
  } else if (this.trip.pendingCode <= 0) {
   this.trip.setPendingCode(activity, msg.speed);
   sendClockEvent(msg);
  } else if (msg.speed > 0) {
   dismissAndNotify(StringResourceIds.PassengerFragment_conflict_trip_new_clock_old_app);
  }
 }

 private void handleClockStop(AckPingMessage msg) {
  // The codes match on this path, so the test passes exactly when that shared code is positive.
  if (msg.speed > 0 || this.trip.pendingCode > 0) {
   sendClockEvent(msg);
   if (msg.isTripActive()) {
    dismissAndNotify(StringResourceIds.PassengerFragment_clock_stop_wait);
   }
  }
 }

 private void handleStateTrip(Packet packet) {
  EventStateTripMessage msg = (EventStateTripMessage) packet.message;
  if (msg.extra != 0) {
   dismissErrorDialog();
   if (msg.isOnState()) {
    handleTripStart(msg);
   } else {
    handleTripStop(msg);
   }
  }
 }

 private void handleTripStart(EventStateTripMessage msg) {
  if (dialog != null) {
   activity.dismissDialogById(dialog.getInstanceCount());
  }
  if (this.trip.pendingCode <= 0) {
   this.trip.setPendingCode(activity, msg.extra);
   // The event's fuel, distance and duration are packed into ping fields by sendClockPing.
   sendClockPing(msg.fuel, msg.distance, msg.duration);
  } else {
   dismissAndNotify(StringResourceIds.PassengerFragment_conflict_trip_new_clock_old_app);
  }
 }

 private void handleTripStop(EventStateTripMessage msg) {
  // Stop and off events count only for the trip whose code they carry. Final metrics are forwarded
  // before any cancellation.
  if (this.trip.pendingCode == msg.extra) {
   sendClockPing(msg.fuel, msg.distance, msg.duration);
   if (msg.isStopState()) {
    dismissAndNotify(StringResourceIds.PassengerFragment_clock_stop_wait);
   } else if (msg.isOffState()) {
    dismissAndNotify(StringResourceIds.PassengerFragment_clock_off);
   }
  }
 }

 public void closeBlackbox() {
  dismissAndNotify(null);
 }

 /**
  * Always dismisses dialogs and cancels the trip; a toast is added only for a non-null message.
  */
 synchronized void dismissAndNotify(Object msg) {
  Dialogs.dismiss(activity);
  if (msg != null) {
   ToastUtils.showSimple(activity, msg);
  }
  fragment.cancelTrip();
 }

 protected void sendConfirmRequest() {
  PingRequest pending = new PingRequest();
  pending.setCallback(new ClockCallback(this));
  activity.getBlackbox().canStart(pending);
 }

 protected void sendClockEvent(AckPingMessage request) {
  // Multiplied in place: a value of 3 reaches the fare state as 180, and the caller's message
  // object keeps the new value.
  request.reserved2 *= 60;
  getPassengerState().handleEvent(request);
 }

 protected void sendClockPing(int fuel, int distance, int duration) {
  AckPingMessage event = new AckPingMessage();
  // Duration goes into reserved2, distance into reserved1 and fuel into reserved3, the fields
  // ClockState reads as wait, distance and price.
  event.reserved2 = duration;
  event.reserved1 = distance;
  event.reserved3 = fuel;
  sendClockEvent(event);
 }

 @Override
 public boolean sendCommand(int code) {
  return activity.getBlackbox().canStart(buildPendingEvent(code));
 }

 /**
  * The request is built only once; each call gives it the code asked for.
  */
 public PingRequest buildPendingEvent(int pingCount) {
  if (pendingEvent == null) {
   pendingEvent = new PingRequest();
   pendingEvent.clockType = ClockType.CLOCK;
   pendingEvent.customerState = CustomerState.HAS_CUSTOMER;
  }
  // The same object is returned every time, so a later call also changes the pingCount of a
  // request handed out earlier.
  pendingEvent.pingCount = pingCount;
  return pendingEvent;
 }


 public CalcMoneyConfig getMeter() {
  // Config is read only once; a null result falls back to a default CalcMoneyConfig, which is then
  // cached.
  if (meter == null) {
   meter = AppConfig.getCalcMoneyConfig();
   if (meter == null) {
    meter = new CalcMoneyConfig();
   }
  }
  return meter;
 }

 @Override
 public PassengerController getPassengerState() {
  if (passengerState == null) {
   createPassengerState();
  }
  return passengerState;
 }


 public void createPassengerState() {
  DeviceMode deviceMode = AppConfig.getCalcPriceMethod();
  // A fixed-price trip takes precedence even with the blackbox enabled. A price method other than
  // CLOCK_MB or CLOCK, or a disabled blackbox, gives NoFareState.
  if (trip.isFixPriceCar()) {
   passengerState = new FixedFareState(this);
  } else if (activity.isBlackboxEnabled()) {
   if (deviceMode == DeviceMode.CLOCK_MB) {
    passengerState = new DistanceClockState(this);
   } else if (deviceMode == DeviceMode.CLOCK) {
    passengerState = new ClockState(this);
   } else {
    passengerState = new NoFareState(this);
   }
  } else {
   passengerState = new NoFareState(this);
  }
  // The metrics mode is set to match whichever state was chosen.
  clockDisplay.mode = passengerState.getCurrentTrip();
 }


 @Override
 public void refresh() {
  this.resetCounts();
 }

 @Override
 public void onPause() {

 }

 @Override
 public Object handleMode(StopMode mod, Object data) {
  return null;
 }

 /**
  * Does nothing; packets are handled by the write(Packet) overload.
  */
 @Override
 public <T> void write(T msg) {
 }
}
