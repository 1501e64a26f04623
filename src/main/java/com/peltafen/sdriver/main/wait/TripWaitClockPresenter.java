/*
 * Reacts to server packets while the driver waits with a clock-type blackbox, moving the app
 * between a busy state (guest on board) and a ready state. The base class's write dispatches each
 * packet to one of the handlers here. Trip-state and info packets call enterBusyState or
 * enterReadyState, which change clockState and the status manager's guest state only on a real
 * transition. chooseStartPoint picks the start location for the manual trip screen, falling back
 * to the tracker's position, and getTripState builds the ping request once and then reuses it.
 */
package com.peltafen.sdriver.main.wait;

import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.sdriver.main.GuestState;
import com.peltafen.sdriver.main.common.ValueChecker;
import com.peltafen.sdriver.main.manualtrip.ManualTripFragment;
import com.google.android.gms.maps.model.LatLng;

import unnamed.AckInfoMessage;
import unnamed.AckPingMessage;
import unnamed.AckStartMessage;
import unnamed.ClockType;
import unnamed.CustomerState;
import unnamed.DriverLogoutCommand;
import unnamed.EventInfoMessage;
import unnamed.EventStateTripMessage;
import unnamed.InfoRequest;
import unnamed.LocationTracker2;
import unnamed.ErrorLogger;
import unnamed.Packet;
import unnamed.PingRequest;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.CollectionUtils;

public class TripWaitClockPresenter extends TripWaitPresenter2 {
    protected TripWaitFragment fragment;
    /**
     * Starts out null, so the first ON or OFF event always runs its transition. A ping without
     * signal or movement sets it back to NONE.
     */
    private ClockState clockState;

    public TripWaitClockPresenter(TripWaitFragment fragment) {
        super(fragment.getMainActivity());
        this.fragment = fragment;
    }

    @Override
    public void onAckStart(Packet msg) {
        AckStartMessage ack = (AckStartMessage) msg.message;
        if (blackboxService.isClockEnabled()) {
            // A dialog appears only when the clock is enabled in the blackbox settings and the
            // configured clock type differs from the start ack's flag. The dialog's button opens
            // Bluetooth settings.
            if (blackboxService.clockType != ack.flag) {
                // A flag equal to NOT_BINH_ANH's ordinal picks the "not peltafen" message. Any
                // other mismatching flag picks the other message.
                int resId = ack.flag == com.peltafen.sdriver.setting.bluetooth.ClockType.NOT_BINH_ANH.ordinal() ?
                        StringResourceIds.blackbox_bluetooth_clock_not_peltafen : StringResourceIds.blackbox_bluetooth_clock_peltafen;
                new SimpleDialogBuilder()
                        .setMessage(Integer.valueOf(resId))
                        .setOnClickListener(ClockClickListener.create(this))
                        .show(this.activity);
            }
        }
    }

    @Override
    public void onAckPing(Packet msg) {
        AckPingMessage ackPing = (AckPingMessage) msg.message;
        // A moving ping with signal has two outcomes. If ValueChecker accepts the profile's book
        // id together with the ping speed, the blackbox_notify_finish_book_on_clock dialog is
        // shown. Otherwise the blackbox is asked whether a trip can start, unless the presenter is
        // already ON.
        if (ackPing.hasSignal() && ackPing.isMoving()) {
            if (ValueChecker.isValid(activity.getUserProfile().blackboxBookId, ackPing.speed)) {
                showErrorDialog(activity, StringResourceIds.blackbox_notify_finish_book_on_clock);
            } else {
                if (clockState != ClockState.ON) {
                    activity.getBlackbox().canStart(new InfoRequest());
                }
            }
        } else {
            // Resetting to NONE lets the next ON or OFF event run its transition again, even if it
            // matches the last one.
            clockState = ClockState.NONE;
        }
    }

    @Override
    public void onStateTrip(Packet msg) {
        EventStateTripMessage packetMsg = (EventStateTripMessage) msg.message;
        // ON enters busy, with the trip's extra as the book id. OFF returns to ready. Any other
        // state changes nothing, but the error dialog is closed in every case.
        if (packetMsg.isOnState()) {
            enterBusyState(packetMsg.extra, chooseStartPoint(packetMsg.startLocation, packetMsg.endLocation));
        } else if (packetMsg.isOffState()) {
            enterReadyState();
        }
        dismissErrorDialog();
    }

    @Override
    public void onEventInfo(Packet msg) {
        EventInfoMessage errorMsg = (EventInfoMessage) msg.message;
        // An incomplete info event logs the driver out, and only if the driver is logged in. A
        // complete one only shows a toast.
        if (!errorMsg.isComplete()) {
            if (activity.isLoggedIn()) {
                activity.sendCommand(DriverLogoutCommand.create(activity, activity.getUserProfile()));
            }
        } else {
            ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.trip_wait_refid_logout_error));
        }
    }

    @Override
    public void onAckInfo(AckInfoMessage msg) {
        // Info acks go straight to busy, using the ack code as the book id.
        enterBusyState(msg.code, chooseStartPoint(msg.startLocation, msg.endLocation));
    }

    /**
     * Prefers from, then to, then the tracker's latLng. A point counts only if it is neither empty
     * nor invalid by CollectionUtils. For example, an empty from and a valid to returns to, while
     * two unusable points log an error and return the tracker's value.
     */
    public static LatLng chooseStartPoint(LatLng from, LatLng to) {
        LatLng result = null;
        if (CollectionUtils.isEmptyLatLng(from) || !CollectionUtils.isValidLatLng(from)) {
            if (CollectionUtils.isEmptyLatLng(to) || !CollectionUtils.isValidLatLng(to)) {
                ErrorLogger.log("TripWaitBBConnectClock To\u1ea1 \u0111\u1ed9 \u0111i\u1ec3m b\u1eaft \u0111\u1ea7u t\u1eeb h\u1ed9p \u0111en g\u1eedi l\u00ean ko ph\u00f9 h\u1ee3p");
                result = LocationTracker2.getInstance().latLng;
            } else {
                result = to;
            }
        } else {
            result = from;
        }
        return result;
    }

    @Override
    public PingRequest getTripState(int pingCount) {
        // The request is built on the first call only. Later calls return the same object and
        // ignore their pingCount, so it keeps the first caller's count.
        if (tripState == null) {
            tripState = new PingRequest();
            tripState.clockType = ClockType.CLOCK;
            tripState.customerState = CustomerState.NO_CUSTOMER;
            tripState.pingCount = pingCount;
        }
        return tripState;
    }

    // ---------------------------------------------------------------------------------------------
    // Help methods
    // ---------------------------------------------------------------------------------------------
    private void enterBusyState(int bookId, LatLng startPoint) {
        // The guard turns repeated ON events into no-ops. On a transition it shows a toast, marks
        // the status manager as HAS_GUEST and opens manual trip input with the book id, 0.0F and
        // the start point.
        if (clockState != ClockState.ON) {
            clockState = ClockState.ON;
            ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.trip_wait_busy_state_alert));
            activity.getStatusManager().setGuestState(GuestState.HAS_GUEST);
            activity.getNavigator().showManualTripInput(
                    new ManualTripFragment.ManualTripInput(true, bookId, 0.0F, startPoint));
        }
    }

    private void enterReadyState() {
        // Only a change to OFF shows the toast and sets NO_GUEST. Repeated OFF events do nothing.
        if (clockState != ClockState.OFF) {
            clockState = ClockState.OFF;
            ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.trip_wait_ready_state_alert));
            activity.getStatusManager().setGuestState(GuestState.NO_GUEST);
        }
    }

}
