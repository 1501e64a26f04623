/*
 * Click listener that passes each click and its view to the static
 * PassengerFragment.onActionClick, together with the fragment captured by create.
 */
package com.peltafen.sdriver.main.passenger;

import android.view.View;

final class PassengerActionClickListener implements View.OnClickListener {
    private final PassengerFragment owner;

    private PassengerActionClickListener(PassengerFragment owner) {
        super();
        this.owner = owner;
    }

    public static View.OnClickListener create(PassengerFragment owner) {
        return new PassengerActionClickListener(owner);
    }

    @Override
    public final void onClick(View v) {
        PassengerFragment.onActionClick(owner, v);
    }

}
