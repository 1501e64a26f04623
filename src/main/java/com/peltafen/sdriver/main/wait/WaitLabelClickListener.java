/*
 * Click listener that captures a fragment and a label string at creation. Each click passes that
 * fixed label and the clicked view to TripWaitFragment.selectLabel.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class WaitLabelClickListener implements View.OnClickListener {
    private final TripWaitFragment fragment;
    private final String label;

    private WaitLabelClickListener(TripWaitFragment fragment, String label) {
        this.fragment = fragment;
        this.label = label;
    }

    public static View.OnClickListener create(TripWaitFragment fragment, String label) {
        return new WaitLabelClickListener(fragment, label);
    }

    @Override
    public final void onClick(View view) {
        fragment.selectLabel(label, view);
    }
}
