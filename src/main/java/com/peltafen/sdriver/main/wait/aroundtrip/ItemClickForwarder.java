/*
 * Passes row clicks from the list view on to AroundTripLayout.onItemClick with the same arguments.
 * AroundTripLayout installs this listener in init, and the layout ignores the position it
 * receives.
 */
package com.peltafen.sdriver.main.wait.aroundtrip;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickForwarder implements AdapterView.OnItemClickListener {
    private final AroundTripLayout layout;

    private ItemClickForwarder(AroundTripLayout layout) {
        this.layout = layout;
    }

    public static AdapterView.OnItemClickListener create(AroundTripLayout layout) {
        return new ItemClickForwarder(layout);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.layout.onItemClick(adapterView, view, i, j);
    }
}
