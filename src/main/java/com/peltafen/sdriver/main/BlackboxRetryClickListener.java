/*
 * Click listener that resets the blackbox taken from the controller's activity. AlertController
 * attaches it to the inactive blackbox alert, so a tap on that alert resets the blackbox.
 */
package com.peltafen.sdriver.main;

import android.view.View;

final class BlackboxRetryClickListener implements View.OnClickListener {
    private final AlertController controller;

    private BlackboxRetryClickListener(AlertController controller) {
        this.controller = controller;
    }

    public static View.OnClickListener create(AlertController controller) {
        return new BlackboxRetryClickListener(controller);
    }

    @Override
    public final void onClick(View argument) {
		controller.activity.getBlackbox().reset();
    }
}
