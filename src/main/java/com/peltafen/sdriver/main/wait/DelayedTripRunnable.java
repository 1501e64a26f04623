/*
 * Deferred task that announces a new trip. When run, it starts the alert ringtone for the given
 * session. It then asks the activity's navigator to show the confirm screen with the session's
 * time2 value.
 */
package com.peltafen.sdriver.main.wait;

import unnamed.TripSession;

final class DelayedTripRunnable implements Runnable {
    private final TripSession tripSession;
    private final TripWaitPresenter presenter;

    private DelayedTripRunnable(TripWaitPresenter presenter, TripSession tripSession) {        this.presenter = presenter;
        this.tripSession = tripSession;
    }

    public static Runnable create(TripWaitPresenter presenter, TripSession tripSession) {
        return new DelayedTripRunnable(presenter, tripSession);
    }

    @Override
    public final void run() {
        this.presenter.playRingtone(this.tripSession);
        this.presenter.activity.getNavigator().showConfirm(this.tripSession.time2, true);
    }
}
