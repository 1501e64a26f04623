/*
 * Delayed task that shows a removed-trip alert. handleRemoveBook posts it 2000 ms ahead, and run()
 * shows the stored label through the handler's activity.
 */
package com.peltafen.sdriver.main;

import unnamed.PairData;

final class ShowRemovedAlertTask implements Runnable {
    private final DriverMessageHandler handler;
    private final PairData alert;

    private ShowRemovedAlertTask(DriverMessageHandler handler, PairData alert) {
        this.handler = handler;
        this.alert = alert;
    }

    public static Runnable create(DriverMessageHandler handler, PairData alert) {
        return new ShowRemovedAlertTask(handler, alert);
    }

    @Override
    public final void run() {
        handler.mainActivity.showMessage(alert.label);
    }
}
