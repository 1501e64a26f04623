/*
 * Click listener for the controller's message dialog that clears the missed-signal counter, so the
 * no-signal alert starts counting from zero again.
 */
package com.peltafen.sdriver.main.passenger;

import android.view.View;

final class ClockClickListener implements View.OnClickListener {
    private final PassengerBlackboxController owner;

    private ClockClickListener(PassengerBlackboxController callback) {
        super();
        this.owner = callback;
    }

    public static View.OnClickListener create(PassengerBlackboxController controller) {
        return new ClockClickListener(controller);
    }

    @Override
    public final void onClick(View v) {
        owner.setFailCount(0);
    }

}
