/*
 * Shows a dialog holding a CustomDatePicker and a select button. Pressing select passes the picker
 * itself to the DatePickerListener, which reads the chosen day from it, and then closes the
 * dialog.
 */
package com.peltafen.sdriver.history.lesstfine;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.widget.datepicker.CustomDatePicker;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class DatePickerSelectDialog extends BaseDialog implements View.OnClickListener {

	private DatePickerListener listener;
	private CustomDatePicker datePicker;
	
	public DatePickerSelectDialog(BaseActivity activity,
			DatePickerListener listener) {
		super(activity, LayoutIds.date_picker_dialog, true);
		this.listener = listener;
	}

	@Override
	public void populateContent(Dialog v) {
		// onClick hands datePicker to the listener, so populateContent must have run before the
		// select button is pressed.
		datePicker = (CustomDatePicker) v
				.findViewById(ViewIdConstants.dialog_date_picker);
		((Button) v.findViewById(ViewIdConstants.dialog_select_btn))
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIdConstants.dialog_select_btn) {
			listener.onDatePicked(datePicker);
			dismiss();
		}
	}
}
