/*
 * The Runnable posted by navigateAfterMinimumDelay. It starts the activity class supplied by the
 * GeneralDriver value, with FLAG_ACTIVITY_CLEAR_TOP. It then finishes the splash activity, so Back
 * never returns to it.
 */
package com.peltafen.sdriver.getstart;

import android.content.Intent;

import com.peltafen.sdriver.general.GeneralDriver;

final class StartActivityRunnable implements Runnable {
	private final ScreenLoadActivity activity;
	private final GeneralDriver action;

	private StartActivityRunnable(ScreenLoadActivity activity, GeneralDriver action) {
		this.activity = activity;
		this.action = action;
	}

	public static Runnable create(ScreenLoadActivity activity, GeneralDriver action) {
		return new StartActivityRunnable(activity, action);
	}

	@Override
	public final void run() {
		Intent intent = new Intent(activity.getApplicationContext(), this.action.getActivityClass());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
