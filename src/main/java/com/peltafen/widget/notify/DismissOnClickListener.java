/*
 * Click listener, built by the static factory create, that calls the fragment's onBackPressed2 so
 * the dialog closes whether or not the notify was read.
 */
package com.peltafen.widget.notify;

import android.view.View;

/**
 * Click listener used to close the detail dialog
 *
 */
final class DismissOnClickListener implements View.OnClickListener {

    private final NotifyDetailDialogFragment fragment;

    private DismissOnClickListener(NotifyDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NotifyDetailDialogFragment fragment) {
        return new DismissOnClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.onBackPressed2();
    }

}
