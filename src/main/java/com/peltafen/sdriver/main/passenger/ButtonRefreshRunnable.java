/*
 * Runnable that calls PassengerFragment.refreshButton with the fragment and button captured at
 * creation, so the refresh can be posted to run later.
 */
package com.peltafen.sdriver.main.passenger;

import com.peltafen.widget.IconTextButton;

final class ButtonRefreshRunnable implements Runnable {
    private final PassengerFragment fragment;
    private final IconTextButton button;

    private ButtonRefreshRunnable(PassengerFragment owner, IconTextButton button) {
        super();
        this.fragment = owner;
        this.button = button;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Runnable create(PassengerFragment owner, IconTextButton button) {
        return new ButtonRefreshRunnable(owner, button);
    }

    @Override
    public final void run() {
        PassengerFragment.refreshButton(fragment, button);
    }

}
