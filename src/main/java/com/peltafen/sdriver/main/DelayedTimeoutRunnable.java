/*
 * Runs when a deadline armed by startRetryTimer passes: if the command is still unfinished, it
 * dismisses the dialog, cancels the owner's retry timer and reports the timeout once.
 */
package com.peltafen.sdriver.main;

import com.peltafen.base.dialog.Dialogs;

import unnamed.BaseCommand;

class DelayedTimeoutRunnable implements Runnable {
    final BaseCommand message;
    final MessageTimeoutHandler owner;

    DelayedTimeoutRunnable(MessageTimeoutHandler owner, final BaseCommand message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (!message.finished) {
            Dialogs.dismiss(owner.activity);
            if (owner.retryTimer != null) {
                owner.retryTimer.cancel();
                owner.retryTimer = null;
            }
            owner.onMessageTimeout(message);
            // Marking it finished only after the report keeps cancelMessage and later runs from
            // treating it as still pending.
            message.finished = true;
        }
    }
}
