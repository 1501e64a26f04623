/*
 * Implemented by the code that opens a TimeDialog; newInstance stores it statically, so one
 * listener serves every open dialog.
 */
package com.peltafen.widget.datepicker;

import java.util.Date;

/**
 * Receives the outcome of a TimeDialog: the picked time, or the time being cleared.
 */
public interface TimeDialogListener {
    void onTimeSelected(Date time);

    void onTimeCleared();
}
