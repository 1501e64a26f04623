/*
 * Hands each click, with the clicked view, to ReceivedFragment's static handleTakePhoneClick for
 * the fragment captured at creation.
 */
package com.peltafen.sdriver.main.receive;

import android.view.View;

final class TakePhoneClickForwarder implements View.OnClickListener {
    private final ReceivedFragment fragment;

    private TakePhoneClickForwarder(final ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final ReceivedFragment fragment) {
        return new TakePhoneClickForwarder(fragment);
    }

    @Override
    public final void onClick(final View view) {
        ReceivedFragment.handleTakePhoneClick(this.fragment, view);
    }
}
