/*
 * Countdown timer that records a trip id, so its handlers can check whether a session still
 * matches. Subclasses supply onTick and onFinish.
 */
package com.peltafen.sdriver.main.common;

import android.os.CountDownTimer;

import unnamed.TripSession;

public abstract class TripTimer extends CountDownTimer {
    private int tripId;

    public TripTimer(int tripId, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tripId = tripId;
    }

    public int getTripId() {
        return tripId;
    }

    public boolean matchesTrip(TripSession tripSession) {
        // Compares the id with the session's status code, and returns false for a null session.
        return tripSession != null && tripSession.getStatusCode() == tripId;
    }
}
