/*
 * Reports NodeActionDialog.ACTION_ON_MAP to the captured dialog on every click, whichever view was
 * clicked; create is the only way to build an instance.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

final class NodeContainerClickListener implements View.OnClickListener {
    private final NodeActionDialog target;

    private NodeContainerClickListener(final NodeActionDialog target) {
        this.target = target;
    }

    public static View.OnClickListener create(final NodeActionDialog target) {
        return new NodeContainerClickListener(target);
    }

    @Override
    public final void onClick(final View view) {
        target.reportAction(NodeActionDialog.ACTION_ON_MAP);
    }
}
