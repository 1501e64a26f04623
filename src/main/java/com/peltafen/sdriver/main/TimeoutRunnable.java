/*
 * Deadline posted by sendMessageWithTimeout. It always dismisses the dialog, reports the timeout
 * only for an unfinished command, then marks the command finished so it is reported once.
 */
package com.peltafen.sdriver.main;

import com.peltafen.base.dialog.Dialogs;

import unnamed.BaseCommand;

class TimeoutRunnable implements Runnable {
    final MessageTimeoutHandler owner;
    final BaseCommand message;
    TimeoutRunnable(MessageTimeoutHandler owner, BaseCommand baseMessage) {
        this.owner = owner;
        this.message = baseMessage;
    }

    @Override
    public void run() {
        Dialogs.dismiss(owner.activity);
        if (!message.finished) {
            owner.onMessageTimeout(message);
        }
        message.finished = true;
    }
}
