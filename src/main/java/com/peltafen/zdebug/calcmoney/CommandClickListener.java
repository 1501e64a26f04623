/*
 * Click handler that starts a retry timer for one fixed trip-init command and keeps the returned
 * handle in the fragment's pendingRequest.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

import unnamed.DriverInitTripCommand;

final class CommandClickListener implements View.OnClickListener {
    private final CalcGpsFragment fragment;
    private final DriverInitTripCommand command;

    private CommandClickListener(CalcGpsFragment fragment, DriverInitTripCommand command) {
        this.fragment = fragment;
        this.command = command;
    }

    public static View.OnClickListener create(CalcGpsFragment fragment, DriverInitTripCommand command) {
        return new CommandClickListener(fragment, command);
    }

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		// A click while the activity is not in the foreground does nothing and leaves
		// pendingRequest unchanged.
		if (fragment.mainActivity.isInForeground()) {
			fragment.pendingRequest = fragment.mainActivity.getTimeoutHandler().startRetryTimer(command);
		}
	}
}
