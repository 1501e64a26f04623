/*
 * On click, makes the dialog dismiss and report ACTION_JOIN to its callback; the private
 * constructor leaves create as the only way to build one.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

final class NodeActionJoinClickListener implements View.OnClickListener {
    private final NodeActionDialog dialog;

    private NodeActionJoinClickListener(NodeActionDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(NodeActionDialog dialog) {
        return new NodeActionJoinClickListener(dialog);
    }

    @Override
    public final void onClick(View view) {
        dialog.reportAction(NodeActionDialog.ACTION_JOIN);
    }
}
