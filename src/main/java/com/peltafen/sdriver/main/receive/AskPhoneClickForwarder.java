package com.peltafen.sdriver.main.receive;

import android.view.View;

/**
 * Forwards ask-phone button clicks to the fragment's invite panel, which asks for the phone.
 */
final class AskPhoneClickForwarder implements View.OnClickListener {
    private final ReceivedFragment fragment;

    private AskPhoneClickForwarder(final ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final ReceivedFragment fragment) {
        return new AskPhoneClickForwarder(fragment);
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.bottomPanel.askPhone();
    }
}
