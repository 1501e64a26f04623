/*
 * Cancels the fragment's running log download task; loadLogFile attaches it to the waiting
 * dialog's OK button.
 */
package com.peltafen.zdebug.logfile;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ConnectionBlackBoxFragment fragment;

    CancelClickListener(ConnectionBlackBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadTask.cancel(true);
    }
}
