/*
 * Posted by ConfirmFragment.initViews with a one-second delay. When run, it calls the fragment's
 * restartTextToSpeech.
 */
package com.peltafen.sdriver.main.confirm;

class ConfirmRestartRunnable implements Runnable {

    final ConfirmFragment fragment;

    ConfirmRestartRunnable(ConfirmFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.restartTextToSpeech();
    }
}
