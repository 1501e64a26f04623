/*
 * Click listener created through a static factory that closes the notify detail dialog by calling
 * onBackPressed2, which bypasses the read check in onBackPressed.
 */
package com.peltafen.widget.notify;

import android.view.View;

/**
 * On close back button click
 *
 */
final class CloseOnClickListener implements View.OnClickListener {

    private final NotifyDetailDialogFragment fragment;

    private CloseOnClickListener(NotifyDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NotifyDetailDialogFragment fragment) {
        return new CloseOnClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.onBackPressed2();
    }
}
