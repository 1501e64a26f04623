/*
 * Click listener that passes each click and its view to the static PassengerFragment.onMenuClick,
 * for the fragment captured by create.
 */
package com.peltafen.sdriver.main.passenger;

import android.view.View;

final class PassengerMenuClickListener implements View.OnClickListener {
    private final PassengerFragment owner;

    private PassengerMenuClickListener(PassengerFragment owner) {
        super();
        this.owner = owner;
    }

    public static View.OnClickListener create(PassengerFragment owner) {
        return new PassengerMenuClickListener(owner);
    }

    @Override
    public final void onClick(View v) {
        PassengerFragment.onMenuClick(owner, v);
    }

}
