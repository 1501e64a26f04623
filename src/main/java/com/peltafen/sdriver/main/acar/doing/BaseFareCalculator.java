/*
 * Shared base for fare modes that feed distance and wait time into the owning controller's clock
 * display through the subclass hooks applyDistance and applyDuration. accumulateDistance and
 * accumulateTime each call their hook and add to a running counter. Once that counter passes its
 * threshold, they persist tracking through TripTable, send value 1007 with the current mode to the
 * fragment, and reset the counter. start persists tracking for the activity's current trip, and
 * getData reports the mode to the fragment and logs it.
 */
package com.peltafen.sdriver.main.acar.doing;

import com.peltafen.module.blackbox.BlackboxStatus;
import com.peltafen.sdriver.main.passenger.PassengerController;
import com.peltafen.sdriver.main.passenger.StopAction;

import unnamed.ErrorLogger;
import unnamed.TimeUtils;
import unnamed.TripTable;

public abstract class BaseFareCalculator implements PassengerController {
    final InCarTripController owner;
    /**
     * Distance added since the last save; it goes back to 0 once it exceeds 50.
     */
    protected float accumulatedDistance;
    /**
     * Time added since the last save, in the unit accumulateTime receives (the same value is
     * passed to TimeUtils.toSeconds); it goes back to 0 once it exceeds 60000.
     */
    protected long accumulatedTime;

    public BaseFareCalculator(final InCarTripController controller) {
        owner = controller;
    }

    @Override
    public void setListener(final BlackboxStatus listener) {
    }

    @Override
    public Object dispatch(final StopAction action, final Object... params) {
        return null;
    }

    @Override
    public void start() {
        TripTable.updateTrackingParam(owner.activity, owner.activity.getCurrentTrip());
    }

    @Override
    public boolean handleMessage(final Object obj) {
        return false;
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public Object getData() {
        owner.fragment.onPingInfoState(getCurrentTrip());
        ErrorLogger.log("Đối tượng tính tiền: " + getCurrentTrip());
        return null;
    }

    protected abstract void applyDistance(float delta);

    protected abstract void applyDuration(int elapsed);

    // Saves the tracking state and refreshes the screen once more than 50 units have accumulated.
    protected boolean accumulateDistance(float delta, final int value) {
        boolean result = false;
        // The end sign is set on every call, before the threshold check, so the display tracks
        // each value even when nothing is saved; GPS mode passes -1 here.
        owner.clockDisplay.setEndSign(value);
        applyDistance(delta);
        accumulatedDistance += delta;
        // Example: deltas of 30 and then 25 bring the total to 55, which is above 50, so one save
        // runs and the counter drops to 0. The 5 over the threshold is not carried forward.
        if (accumulatedDistance > 50) {
            TripTable.updateTrackingParam(owner.activity, owner.trip);
            result = true;
            owner.fragment.setValue(1007, getCurrentTrip());
            accumulatedDistance = 0;
        }
        return result;
    }

    // Saves the tracking state and refreshes the screen once more than a minute has accumulated.
    protected boolean accumulateTime(final long value) {
        boolean result = false;
        applyDuration(TimeUtils.toSeconds(value));
        accumulatedTime += value;
        if (accumulatedTime > 60000) {
            TripTable.updateTrackingParam(owner.activity, owner.trip);
            result = true;
            owner.fragment.setValue(1007, getCurrentTrip());
            accumulatedTime = 0;
        }
        return result;
    }

    protected float convertDistanceToFare(final float spent) {
        // Scales a sign count by 1000 / signFactor; for example 200 signs with signFactor 400 give
        // 500. A zero factor yields infinity under float division instead of throwing.
        return 1000 * spent / owner.signFactor;
    }
}
