/*
 * Passenger screen variant for trips without the BA clock. The newInstance factory builds the same
 * arguments as PassengerFragment, and createStateController installs a DoingTripController that
 * takes this fragment for both of its parameters.
 */
package com.peltafen.sdriver.main.notbaclock.doing;

import android.os.Bundle;

import com.peltafen.sdriver.main.passenger.DoingTripController;
import com.peltafen.sdriver.main.passenger.PassengerFragment;

public class PassengerFragmentNotBAClock extends PassengerFragment {

    public static PassengerFragmentNotBAClock newInstance(boolean bookGOFunction, boolean isActivatePendingBooKing) {
        PassengerFragmentNotBAClock fragment = new PassengerFragmentNotBAClock();
        Bundle args = PassengerFragment.buildArguments(bookGOFunction, isActivatePendingBooKing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createStateController() {
        stateController = new DoingTripController(this, this);

    }
}
