/*
 * On click, makes the dialog dismiss and report ACTION_DELETE to its callback; it can only be
 * built through create, because the constructor is private.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

final class NodeActionDeleteClickListener implements View.OnClickListener {
    private final NodeActionDialog dialog;

    private NodeActionDeleteClickListener(NodeActionDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(NodeActionDialog dialog) {
        return new NodeActionDeleteClickListener(dialog);
    }

    @Override
    public final void onClick(View view) {
        dialog.reportAction(NodeActionDialog.ACTION_DELETE);
    }
}
