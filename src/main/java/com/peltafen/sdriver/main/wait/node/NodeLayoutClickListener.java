/*
 * Calls showDetailRegions on the captured layout for every click, whichever view was clicked;
 * instances come only from create.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

final class NodeLayoutClickListener implements View.OnClickListener {
    private final NodeLayout layout;

    private NodeLayoutClickListener(final NodeLayout layout) {
        this.layout = layout;
    }

    public static View.OnClickListener create(final NodeLayout layout) {
        return new NodeLayoutClickListener(layout);
    }

    @Override
    public final void onClick(final View view) {
        layout.showDetailRegions();
    }
}
