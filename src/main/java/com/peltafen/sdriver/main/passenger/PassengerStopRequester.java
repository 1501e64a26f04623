/*
 * Builds the stop request for the current trip from the session and its trip metrics, then sends
 * it. When the API service is enabled it goes over the network through a DriverDoneTask, whose
 * result reaches StopRequestCallback. Otherwise it goes as a command over the activity's
 * connection. stopWithReason stores a value that buildRequest copies into the request's stars
 * field.
 */
package com.peltafen.sdriver.main.passenger;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.common.DriverFeature;

import unnamed.AppConfig;
import unnamed.BitUtils;
import unnamed.DoneCommand;
import unnamed.DriverDoneTask;
import unnamed.LocationTracker2;
import unnamed.ReflectiveCopy;
import unnamed.StringResourceIds;
import unnamed.TripEvent;
import unnamed.TripSession;

/**
 * Sends the stop request of the current trip.
 */
public class PassengerStopRequester {
    protected MainActivity activity;
    protected TripSession session;
    /**
     * Stays at the last value set by stopWithReason, so later plain canStop calls send it again.
     */
    private int stopReason = 0;

    public PassengerStopRequester(MainActivity activity) {
        this.activity = activity;
        // The session is captured when this object is created.
        this.session = activity.getCurrentTrip();
    }

    /**
     * Sends the stop request directly, or through the connected application.
     *
     * @return <code>false</code> when the request could not be sent
     */
    public boolean canStop() {
        // API mode skips the connection check and relies on the network check in sendStopRequest.
        if (AppConfig.getBoolean(AppConfig.ENABLE_API_SERVICE)) {
            return sendStopRequest();
        }
        if (!activity.isConnected()) {
            return false;
        }
        // The result of sendCommand is returned as is.
        return activity.sendCommand(buildRequest(), StringResourceIds.finish_wait_stop_from_operator);
    }

    public boolean stopWithReason(int stars) {
        this.stopReason = stars;
        return canStop();
    }

    /**
     * Build done info
     */
    public DoneCommand buildRequest() {
        DoneCommand doneInfo = new DoneCommand(session.tripId, LocationTracker2.getInstance().latLng);
        doneInfo.duration = session.getTripMetrics().getPrice();
        doneInfo.fare = session.getTripMetrics().getDistanceTotal();

        doneInfo.note = session.tripCode;
        doneInfo.setItems(session.getExtraCharges());
        doneInfo.distance = session.getTripMetrics().computeFee(activity.priceConfig);
        doneInfo.speed = session.getTripMetrics().getWaitTotal();
        // save sign type
        doneInfo.bearing = session.getTripMetrics().getEndSign();
        doneInfo.priority = session.pendingCode;
        doneInfo.rating = session.getTripMetrics().mode.getCode();
        // set blackbox connection status before send command to server
        doneInfo.count = BitUtils.setBitValue(TripEvent.BLACKBOX_DISCONNECT, doneInfo.count,
            session.getStatusFlagValue(DriverFeature.TURN_OFF_BLACKBOX));
        // set auto create status before send command to server
        doneInfo.count = BitUtils.setBitValue(TripEvent.AUTO_CREATE_TRIP, doneInfo.count,
            session.getStatusFlagValue(DriverFeature.AUTO_CREATE_TRIP));
        doneInfo.stars = stopReason;
        return doneInfo;
    }

    /**
     * Sends the stop request over the network
     */
    public boolean sendStopRequest() {
        if (!activity.isNetworkAvailable()) {
            return false;
        }
        Dialogs.show(activity);
        // The request is wrapped together with the profile's trip description and id before the
        // task runs.
        ReflectiveCopy reflectivedOne = new ReflectiveCopy(buildRequest());
        reflectivedOne.errorMessage = activity.getUserProfile().trip.description;
        reflectivedOne.errorCode = activity.getUserProfile().trip.id;
        new DriverDoneTask(new StopRequestCallback(this)).execute(reflectivedOne);
        // True only means the task was started; success or failure is reported to
        // StopRequestCallback.
        return true;
    }
}
