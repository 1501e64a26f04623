/*
 * Dialog with a date picker and a 12-hour time picker that reports the chosen moment as a
 * Calendar. populateContent wires the select and cancel buttons to this class's onClick. Select
 * combines the pickers' values into a Calendar, passes it to the listener and dismisses; cancel
 * only dismisses.
 */
package com.peltafen.base.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.peltafen.base.base.DeviceCheck;
import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.datepicker.CustomDatePicker;
import com.peltafen.widget.datepicker.CustomTimePicker;

import java.util.Calendar;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

@SuppressLint("NewApi")
public class DateTimePickerDialog extends BaseDialog implements OnClickListener {
	private CustomDatePicker datePicker;
	private CustomTimePicker timePicker;
	private OnDateTimeSelectedListener listener;
	
	public DateTimePickerDialog(BaseActivity activity,
			OnDateTimeSelectedListener listener) {
		super(activity, LayoutIds.date_time_picker_dialog);
		this.listener = listener;
	}

	@Override
	public void populateContent(Dialog dialog) {
		datePicker = (CustomDatePicker) dialog.findViewById(ViewIdConstants.dialog_date_picker);
		timePicker = (CustomTimePicker) dialog.findViewById(ViewIdConstants.dialog_time_picker);
		// Shows hours with AM/PM rather than as 24-hour time.
		timePicker.setIs24HourView(false);
		
		dialog.findViewById(ViewIdConstants.dialog_select_btn).setOnClickListener(this);
		dialog.findViewById(ViewIdConstants.dialog_cancel_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		final int viewId = v.getId();
		if (viewId == ViewIdConstants.dialog_cancel_btn) {
			dismiss();
		} else if (viewId == ViewIdConstants.dialog_select_btn) {
			int year, month, day, hour, minute;
			year = datePicker.getYear();
			month = datePicker.getMonth();
			day = datePicker.getDayOfMonth();

			// getHour and getMinute exist only from API 23, so older devices use getCurrentHour
			// and getCurrentMinute; this runtime check is why the class suppresses the NewApi
			// lint.
			if(DeviceCheck.isMarshmallowOrLater())
			{
				hour = timePicker.getHour();
				minute = timePicker.getMinute();
			}else
			{
				hour = timePicker.getCurrentHour();
				minute = timePicker.getCurrentMinute();
			}

			// Calendar.set with five fields keeps the seconds and milliseconds of the current time
			// from getInstance. The month is passed as the picker returns it, and Calendar expects
			// months counted from zero.
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, day, hour, minute);

			// The listener is called before dismiss and must not be null.
			listener.onDateTimeSelected(calendar);
			dismiss();
		}
		
	}
	
	@SuppressWarnings("unused")
	private boolean isValidTime(Calendar calendar){
		if(calendar.getTimeInMillis() < System.currentTimeMillis()){
			ToastUtils.showSimple(activity,StringResourceIds.history_time_trip_alert);
			return false;
		}
		return true;
	}

}
