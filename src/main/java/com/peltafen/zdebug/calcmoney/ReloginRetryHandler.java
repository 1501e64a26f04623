/*
 * Command filter that answers a command by sending a relogin command, up to a retry limit. Past
 * that limit it clears the current trip and opens the login screen.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.sdriver.login.WorkedTranferData;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.BaseCommand;
import unnamed.CommandFilter;
import unnamed.ErrorLogger;
import unnamed.ReloginCommand;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class ReloginRetryHandler implements CommandFilter {
	/**
	 * When true, accept only logs the current screen's class name and returns false.
	 */
	private boolean retrying = false;
	private MainActivity activity;

	ReloginRetryHandler(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override // unnamed.CommandFilter
	public boolean accept(BaseCommand baseCommand) {
		if (retrying) {
			ErrorLogger.log("Retry Relogin driver init trip trên : " + activity.getCurrentFragment().getClass().getSimpleName());
		} else {
			ReloginCommand reloginCommand;
			if (baseCommand instanceof ReloginCommand) {
				reloginCommand = (ReloginCommand) baseCommand;
				// A relogin command that has already reached 3 retries is not resent; the filter
				// gives up and returns false.
				if (reloginCommand.retry >= 3) {
					activity.setCurrentTrip(null);
					WorkedTranferData data = new WorkedTranferData();
					data.leaveAccountType = LoginErrorType.ERROR_RELOGIN_RETRY;
					ToastUtils.showSimple(activity, activity.getString(StringResourceIds.manual_trip_relogin_when_init_trip));
					activity.openLogin(data);
					return false;
				}
				// Example: a relogin arriving with retry 2 is resent as retry 3; if that one comes
				// back too, the check above stops it.
				reloginCommand.retry++;
			} else {
				reloginCommand = ReloginCommand.create(activity.getUserProfile(), false);
			}
			reloginCommand.debug = true;
			// The resent command carries this filter as its callback, and its retry number goes
			// into the message shown while sending.
			reloginCommand.setCallback(this);
			activity.sendCommand(reloginCommand, activity.getString(StringResourceIds.reconnect_relogin_number, Integer.valueOf(reloginCommand.retry)));
			return true;
		}
		return false;
	}

	private void setRetrying(boolean retrying) {
		this.retrying = retrying;
	}
}
