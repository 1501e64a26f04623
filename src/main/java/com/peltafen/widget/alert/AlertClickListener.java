/*
 * Single click listener for the whole alert layout, built through create. Each click goes to the
 * click handler of whichever alert is current in the layout's queue at that moment, if there is
 * one.
 */
package com.peltafen.widget.alert;

import android.view.View;

final class AlertClickListener implements View.OnClickListener {
    private final AlertLayout layout;

    private AlertClickListener(AlertLayout layout) {
        this.layout = layout;
    }

    public final static View.OnClickListener create(AlertLayout layout) {
        return new AlertClickListener(layout);
    }

    @Override
    public final void onClick(View v) {
        Alert current = layout.alertQueue.getCurrent();
        if (current != null && current.clickListener != null) {
            current.clickListener.onClick(v);
        }
    }
}
