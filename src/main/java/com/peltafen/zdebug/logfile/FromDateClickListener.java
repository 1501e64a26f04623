/*
 * Opens a date-time picker over the main activity when the from-date row is tapped;
 * FromDatePickerCallback receives the choice.
 */
package com.peltafen.zdebug.logfile;

import android.view.View;

import com.peltafen.base.dialog.DateTimePickerDialog;

class FromDateClickListener implements View.OnClickListener {

    final ConnectionBlackBoxFragment fragment;

    FromDateClickListener(ConnectionBlackBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new DateTimePickerDialog(fragment.mainActivity, new FromDatePickerCallback(this)).show();
    }
}
