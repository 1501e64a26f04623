/*
 * Click listener that passes each click and its view to the static
 * PassengerFragment.onOptionClick, for the fragment captured by create.
 */
package com.peltafen.sdriver.main.passenger;

import android.view.View;

final class PassengerOptionClickListener implements View.OnClickListener {
    private final PassengerFragment owner;

    private PassengerOptionClickListener(PassengerFragment owner) {
        super();
        this.owner = owner;
    }

    public static View.OnClickListener create(PassengerFragment owner) {
        return new PassengerOptionClickListener(owner);
    }

    @Override
    public final void onClick(View v) {
        PassengerFragment.onOptionClick(owner, v);
    }

}
