/*
 * Prepares the fragment's invite stage. It builds an InviteController with a listener that, once
 * invites are used up, either switches the button to ask-phone or enables calling and sets up the
 * call strategy. While inviting is possible, the call button is hidden and the invite button
 * enabled. Otherwise the listener runs at once.
 */
package com.peltafen.sdriver.main.receive;

import android.view.View;

import unnamed.AppConfig;

public class InviteStateUpdater implements FragmentUpdater {
    final ReceivedFragment fragment;

    public InviteStateUpdater(ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(ReceivedFragment receivedFragment) {
        final InviteDelayListener listener = () -> {
            if (AppConfig.getBoolean("ENABLE_ASK_PHONE")) {
                // callButtonEnabled is set only when the controller accepted the switch to
                // ask-phone.
                if (fragment.bottomPanel.enableAskPhone())
                    fragment.callButtonEnabled = true;
            } else {
                fragment.callButtonEnabled = true;
                fragment.initCallStrategy();
            }
        };

        fragment.bottomPanel = new InviteController(receivedFragment, listener, fragment.inviteButton);
        fragment.bottomPanel.setInviteCount(fragment.trip.getInviteCount());
        if (fragment.bottomPanel.canInvite()) {
            fragment.callButton.setVisibility(View.GONE);
            fragment.bottomPanel.updateButton(true);
        } else {
            listener.onDelayElapsed();
        }

    }
}
