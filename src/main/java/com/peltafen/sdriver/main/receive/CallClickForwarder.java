/*
 * Keeps the fragment given to create and, on each click, calls its callGuest. The clicked view is
 * ignored, so one instance can serve any button.
 */
package com.peltafen.sdriver.main.receive;

import android.view.View;

/**
 * Forwards call button clicks to the fragment's call action.
 */
final class CallClickForwarder implements View.OnClickListener {
    private final ReceivedFragment fragment;

    private CallClickForwarder(final ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final ReceivedFragment fragment) {
        return new CallClickForwarder(fragment);
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.callGuest();
    }
}
