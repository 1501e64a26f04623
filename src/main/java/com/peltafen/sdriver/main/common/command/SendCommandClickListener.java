/*
 * Send-button handler for the comment editor. It holds the command chosen when the editor opened
 * and passes it to the fragment's sendComment.
 */
package com.peltafen.sdriver.main.common.command;

import android.view.View;

import unnamed.MobileOperationCommand;

class SendCommandClickListener implements View.OnClickListener {

    final CommandDialogFragment f;
    final MobileOperationCommand command;

    SendCommandClickListener(CommandDialogFragment f, MobileOperationCommand command) {
        this.f = f;
        this.command = command;
    }

    @Override
    public void onClick(View v) {
        f.sendComment(command);
    }
}
