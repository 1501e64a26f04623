/*
 * Polls the activity's current screen once a second and answers the operator confirmation screen
 * with true as soon as it shows. Polling stops without acting once the received screen is current,
 * and it also stops after that single answer.
 */
package com.peltafen.zdebug;

import android.os.Handler;

import com.peltafen.sdriver.main.oprconfirm.OperatorConfirmFragment;
import com.peltafen.sdriver.main.receive.ReceivedFragment;

class ReceivedWaitRunnable implements Runnable {

	final CreateTripFragment outer;
	final Handler handler;

	ReceivedWaitRunnable(CreateTripFragment createTripFragment,
			Handler createHandler) {
		outer = createTripFragment;
		handler = createHandler;
	}

	@Override
	public void run() {
		if (!(outer.activity.getCurrentFragment() instanceof ReceivedFragment)) {
			if (outer.activity.getCurrentFragment() instanceof OperatorConfirmFragment) {
				((OperatorConfirmFragment) outer.activity.getCurrentFragment())
						.respondToTrip(true);

			} else {
				handler.postDelayed(this, 1000);
			}
		}
	}

}
