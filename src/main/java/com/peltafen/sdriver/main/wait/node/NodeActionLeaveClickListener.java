/*
 * Reports a leave choice to the dialog, which closes it. The code sent depends on the dialog's
 * allowLeaveByRemove flag, read at click time: true gives ACTION_DELETE and false gives
 * ACTION_LEAVE.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

final class NodeActionLeaveClickListener implements View.OnClickListener {
    private final NodeActionDialog dialog;

    private NodeActionLeaveClickListener(NodeActionDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(NodeActionDialog dialog) {
        return new NodeActionLeaveClickListener(dialog);
    }

    @Override
    public final void onClick(View view) {
        if (dialog.allowLeaveByRemove) {
            dialog.reportAction(NodeActionDialog.ACTION_DELETE);
        } else {
            dialog.reportAction(NodeActionDialog.ACTION_LEAVE);
        }
    }
}
