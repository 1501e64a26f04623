/*
 * Click listener from the static factory create that calls the fragment's markRead. Once the
 * fragment is marked, markRead does nothing, so repeated clicks have no further effect.
 */
package com.peltafen.widget.notify;

import android.view.View;

/**
 * Marks the shown notify as read
 *
 */
final class MarkToggleOnClickListener implements View.OnClickListener {

    private final NotifyDetailDialogFragment fragment;

    private MarkToggleOnClickListener(NotifyDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NotifyDetailDialogFragment fragment) {
        return new MarkToggleOnClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.markRead();
    }

}
