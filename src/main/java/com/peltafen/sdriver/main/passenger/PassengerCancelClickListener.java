/*
 * Click listener that passes each click and its view to the static
 * PassengerFragment.onCancelClick, for the fragment captured by create.
 */
package com.peltafen.sdriver.main.passenger;

import android.view.View;

final class PassengerCancelClickListener implements View.OnClickListener {
    private final PassengerFragment owner;

    private PassengerCancelClickListener(PassengerFragment owner) {
        super();
        this.owner = owner;
    }

    public static View.OnClickListener create(PassengerFragment owner) {
        return new PassengerCancelClickListener(owner);
    }

    @Override
    public final void onClick(View v) {
        PassengerFragment.onCancelClick(owner, v);
    }

}
