/*
 * Click listener that passes each click and its view to the static
 * PassengerFragment.onConfirmClick, for the fragment captured by the create factory.
 */
package com.peltafen.sdriver.main.passenger;

import android.view.View;

final class PassengerConfirmClickListener implements View.OnClickListener {
    private final PassengerFragment owner;

    private PassengerConfirmClickListener(PassengerFragment owner) {
        super();
        this.owner = owner;
    }

    public static View.OnClickListener create(PassengerFragment owner) {
        return new PassengerConfirmClickListener(owner);
    }

    @Override
    public final void onClick(View v) {
        PassengerFragment.onConfirmClick(owner, v);
    }

}
