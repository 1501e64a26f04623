/*
 * Contact updater that sends the base hooks to the fragment's own methods: the contact hook binds
 * the phone number and the invite hook builds the driver panel.
 */
package com.peltafen.driver.saohn.view.receive;

import com.peltafen.sdriver.main.receive.ContactStateUpdater;

import unnamed.UiUtils;

/**
 * Contact button operator
 */
class ReceivedStateHandler extends ContactStateUpdater {
    final ReceivedFragment fragment3;

    ReceivedStateHandler(ReceivedFragment fragment3) {
        super(fragment3);
        this.fragment3 = fragment3;
    }

    @Override
    public void update(com.peltafen.sdriver.main.receive.ReceivedFragment fragment2) {
        setupContactButton(fragment2);

        // The invite button is hidden first in every mode; only driver mode rebuilds the panel,
        // and that rebuild sets the button visible again.
        UiUtils.hideView(fragment3.inviteButton);
        if (!fragment3.isUserMode) { // If is in driver mode
            UiUtils.hideView(fragment3.keepUserLayout);
            setupInviteButton(fragment2);
        }
    }

    @Override
    protected void setupInviteButton(com.peltafen.sdriver.main.receive.ReceivedFragment fragment) {
        fragment3.setupDriverPanel();
    }

    @Override
    protected void setupContactButton(com.peltafen.sdriver.main.receive.ReceivedFragment fragment) {
        fragment3.bindPhoneNumber();
    }
}
