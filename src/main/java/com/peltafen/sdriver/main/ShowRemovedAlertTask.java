package com.peltafen.sdriver.main;

import unnamed.RemoveBookNotice;

/**
 * Holds the removal notice until the delayed post runs, then shows its label on the activity.
 */
final class ShowRemovedAlertTask implements Runnable {
    private final DriverMessageHandler handler;
    private final RemoveBookNotice alert;

    private ShowRemovedAlertTask(DriverMessageHandler handler, RemoveBookNotice alert) {
        this.handler = handler;
        this.alert = alert;
    }

    public static Runnable create(DriverMessageHandler handler, RemoveBookNotice alert) {
        return new ShowRemovedAlertTask(handler, alert);
    }

    @Override
    public final void run() {
        handler.mainActivity.showAlert(alert.label);
    }
}
