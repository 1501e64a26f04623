/*
 * On each click, calls doInvite on the fragment's current invite panel. This skips
 * InviteController's own limit check and ask-phone fallback. bottomPanel is read at click time, so
 * it must be set before a click arrives.
 */
package com.peltafen.sdriver.main.receive;

import android.view.View;

/**
 * Forwards invite button clicks to the fragment's invite panel.
 */
final class InviteClickForwarder implements View.OnClickListener {
    private final ReceivedFragment fragment;

    private InviteClickForwarder(final ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final ReceivedFragment fragment) {
        return new InviteClickForwarder(fragment);
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.bottomPanel.doInvite();
    }
}
