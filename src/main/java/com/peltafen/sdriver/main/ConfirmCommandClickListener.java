/*
 * Listens for clicks on the positive button of the operator-command dialog. It keeps the packet
 * and, on click, opens the sync dialog through DriverMessageHandler.showSyncDialog.
 */
package com.peltafen.sdriver.main;

import android.view.View;

import unnamed.Packet2;

class ConfirmCommandClickListener implements View.OnClickListener {
    final DriverMessageHandler handler;
    final Packet2 message;

    ConfirmCommandClickListener(DriverMessageHandler handler, Packet2 message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        handler.showSyncDialog(message);
    }
}
