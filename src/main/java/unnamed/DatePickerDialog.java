/*
 * Shows a date picker in a dialog and reports the choice through a DatePickListener.
 * populateContent sets the picker from the given Calendar, or from today if none was passed.
 * onClick dismisses on cancel; on select it hands the picker to the listener and then dismisses.
 * Each layout used must contain the picker, the select button and the cancel button, because their
 * views are cast directly.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.datepicker.CustomDatePicker;
import com.peltafen.driver.resources.LayoutRes2;
import com.peltafen.driver.resources.ResourceIds;

import java.util.Calendar;

public class DatePickerDialog extends BaseDialog implements View.OnClickListener {
    private CustomDatePicker datePicker;

    private DatePickListener listener;
    private Calendar calendar;

    /**
     * Uses the date_dialog layout and starts the picker on day. The other constructor uses
     * date_picker_dialog and opens on today.
     */
    public DatePickerDialog(BaseActivity activity, DatePickListener listener, Calendar day) {
        super(activity, LayoutRes2.date_dialog, true);
        this.listener = listener;
        calendar = day;
    }

    public DatePickerDialog(BaseActivity activity, DatePickListener listener) {
        super(activity, LayoutRes2.date_picker_dialog, true);
        this.listener = listener;
    }

    @Override
    public void populateContent(Dialog dialog) {
        datePicker = (CustomDatePicker) dialog.findViewById(ResourceIds.dialog_date_picker);
        // Filling calendar here means it is never null when its fields are read below.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        // Calendar.MONTH is zero-based and is passed unchanged, so a March date gives 2.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), new DialogDateChangedListener(this));

        ExtendedTextView select = (ExtendedTextView) dialog.findViewById(ResourceIds.dialog_select_btn);
        select.setRegularFont();
        select.setOnClickListener(this);

        ExtendedTextView cancel = (ExtendedTextView) dialog.findViewById(ResourceIds.dialog_cancel_btn);

        cancel.setOnClickListener(this);
        cancel.setRegularFont();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.dialog_cancel_btn) {
            dismiss();
        } else if (id == ResourceIds.dialog_select_btn) {
            // The listener must be non-null. It reads the date from the picker before the dialog
            // is dismissed.
            listener.onDatePicked(datePicker);
            dismiss();
        }
    }

}
