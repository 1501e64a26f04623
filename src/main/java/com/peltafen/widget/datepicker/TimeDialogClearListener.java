/*
 * On click, reports a cleared time to the listener held in TimeDialog's static field, then
 * dismisses the dialog.
 */
package com.peltafen.widget.datepicker;

import android.view.View;

class TimeDialogClearListener implements View.OnClickListener {
    final TimeDialog dialog;

    TimeDialogClearListener(TimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TimeDialog.listener.onTimeCleared();
        this.dialog.dismiss();
    }
}
