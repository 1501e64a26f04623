/*
 * Click listener that passes each click and its view to the static
 * PassengerFragment.onDetailClick, for the fragment captured by create.
 */
package com.peltafen.sdriver.main.passenger;

import android.view.View;

final class PassengerDetailClickListener implements View.OnClickListener {
    private final PassengerFragment owner;

    private PassengerDetailClickListener(PassengerFragment owner) {
        super();
        this.owner = owner;
    }

    public static View.OnClickListener create(PassengerFragment owner) {
        return new PassengerDetailClickListener(owner);
    }

    @Override
    public final void onClick(View v) {
        PassengerFragment.onDetailClick(owner, v);
    }

}
