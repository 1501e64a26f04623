/*
 * Keeps its dialog. Date changes are ignored because the chosen date is read from the picker on
 * confirm.
 */
package unnamed;

import android.widget.DatePicker;

class DialogDateChangedListener implements DatePicker.OnDateChangedListener {
    final DatePickerDialog dialog;

    DialogDateChangedListener(DatePickerDialog pickerDialog) {
        dialog = pickerDialog;

    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }
}
