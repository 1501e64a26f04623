/*
 * Runnable that shows the generic error_alert toast using the screen's application context.
 */
package com.peltafen.base.base;

import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class ErrorToastRunnable implements Runnable {

	final BaseScreen screen;

	ErrorToastRunnable(BaseScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		ToastUtils.showSimple(screen.activity.getApplicationContext(), StringResourceIds.error_alert);
	}
}
