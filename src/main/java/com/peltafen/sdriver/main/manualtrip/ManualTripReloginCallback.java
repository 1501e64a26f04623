/*
 * Command filter that drives relogin retries during manual trip creation. Each accept call either
 * reuses the ReloginCommand passed in, raising its retry count, or builds a new one from the user
 * profile. It then registers itself as that command's callback and sends it with a numbered
 * reconnect message, so the next result comes back through accept. While the retrying flag is set,
 * accept only logs and returns false.
 */
package com.peltafen.sdriver.main.manualtrip;

import com.peltafen.sdriver.login.WorkedTranferData;
import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.BaseCommand;
import unnamed.CommandFilter;
import unnamed.ErrorLogger;
import unnamed.ReloginCommand;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class ManualTripReloginCallback implements CommandFilter {
    /**
     * Set from outside through setRetrying; when true, accept sends nothing.
     */
    private boolean retrying;
    private MainActivity activity;

    ManualTripReloginCallback(MainActivity activity) {
        retrying = false;
        this.activity = activity;
    }

    @Override
    public boolean accept(BaseCommand command) {
        boolean accept = false;
        if (retrying) {
            ErrorLogger.log("Retry Relogin driver init trip trên : " + this.activity.getCurrentFragment().getClass().getSimpleName());
        } else {
            ReloginCommand reloginCommand;
            if (command instanceof ReloginCommand) {
                reloginCommand = (ReloginCommand) command;
                // Give up after three relogin attempts and send the driver back to login
                if (reloginCommand.retry >= 3) {
                    // The current trip is cleared before login opens, and accept returns false.
                    this.activity.setCurrentTrip(null);
                    WorkedTranferData workedTranferData = new WorkedTranferData();
                    workedTranferData.leaveAccountType = LoginErrorType.ERROR_RELOGIN_RETRY;
                    ToastUtils.showSimple(this.activity, this.activity.getString(StringResourceIds.manual_trip_relogin_when_init_trip));
                    this.activity.openLogin(workedTranferData);
                    return accept;
                }
                // For example, a command that comes back with retry 2 is raised to 3 and resent;
                // when it returns with 3, the driver is sent to login.
                reloginCommand.retry++;
            } else {
                reloginCommand = ReloginCommand.create(this.activity.getUserProfile(), false);
            }
            reloginCommand.debug = true;
            reloginCommand.setCallback(this);
            this.activity.sendCommand(reloginCommand, this.activity.getString(StringResourceIds.reconnect_relogin_number,
                Integer.valueOf(reloginCommand.retry)));
            accept = true;
        }
        return accept;
    }

    void setRetrying(boolean z) {
        this.retrying = z;
    }
}
