/*
 * On click, asks the DatePickerDialogExtend to vibrate, then cancels the Dialog returned by
 * getDialog; when that is null, nothing is cancelled.
 */
package com.peltafen.widget.datepicker.material;

import android.view.View;

class DateDialogCancelListener implements View.OnClickListener {
    final DatePickerDialogExtend dialog;

    DateDialogCancelListener(DatePickerDialogExtend dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.tryVibrate();
        if (this.dialog.getDialog() != null) {
            this.dialog.getDialog().cancel();
        }
    }
}
