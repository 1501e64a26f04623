/*
 * A DateDialog's OK button calls onDateSet and its cancel button calls onDialogCancelled, each
 * before the dialog closes.
 */
package com.peltafen.widget.datepicker;

import java.util.Date;

/**
 * Receives the outcome of a DateDialog: the picked date, or the dialog being cancelled.
 */
public interface DateDialogListener {
    void onDateSet(Date date);

    void onDialogCancelled();
}
