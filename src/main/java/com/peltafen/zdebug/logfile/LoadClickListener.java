/*
 * Starts a download when the load button is tapped, by delegating to the fragment's loadLogFile.
 */
package com.peltafen.zdebug.logfile;

import android.view.View;

class LoadClickListener implements View.OnClickListener {

    final ConnectionBlackBoxFragment fragment;

    LoadClickListener(ConnectionBlackBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadLogFile();
    }
}
