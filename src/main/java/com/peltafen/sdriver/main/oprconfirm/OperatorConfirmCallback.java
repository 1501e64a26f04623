/*
 * Listener attached to each retried confirm command. Its readiness mirrors the fragment's
 * isReleased flag, and it does not act on results; confirm acks are handled in the fragment's
 * handle(Packet2).
 */
package com.peltafen.sdriver.main.oprconfirm;

import unnamed.BaseCommand;
import unnamed.CommandListener;

class OperatorConfirmCallback implements CommandListener {


    final OperatorConfirmFragment fragment;

    OperatorConfirmCallback(OperatorConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isReady() {
        return fragment.isReleased();
    }

    @Override
    public void notifyResult(BaseCommand response) {

    }
}
