/*
 * Opens a date-time picker when the to-date row is tapped; it keeps the to-date view itself
 * because the fragment holds that view only in a local.
 */
package com.peltafen.zdebug.logfile;

import android.view.View;

import com.peltafen.base.dialog.DateTimePickerDialog;
import com.peltafen.widget.ExtendedTextView;

class ToDateClickListener implements View.OnClickListener {
    final ConnectionBlackBoxFragment fragment;
    final ExtendedTextView dateView;

    ToDateClickListener(ConnectionBlackBoxFragment fragment, ExtendedTextView dateView) {
        this.fragment = fragment;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        new DateTimePickerDialog(fragment.mainActivity, new ToDatePickerCallback(this)).show();
    }
}
