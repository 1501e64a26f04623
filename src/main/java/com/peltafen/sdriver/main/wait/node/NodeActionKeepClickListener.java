/*
 * On click, closes the dialog and passes ACTION_KEEP to its callback; create is the only way to
 * get an instance, since the constructor is private.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

final class NodeActionKeepClickListener implements View.OnClickListener {
    private final NodeActionDialog dialog;

    private NodeActionKeepClickListener(NodeActionDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(NodeActionDialog dialog) {
        return new NodeActionKeepClickListener(dialog);
    }

    @Override
    public final void onClick(View view) {
        dialog.reportAction(NodeActionDialog.ACTION_KEEP);
    }
}
