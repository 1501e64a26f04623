/*
 * Callback that DateTimePickerDialog invokes with the Calendar built from the chosen date and
 * time.
 */
package com.peltafen.base.dialog;

import java.util.Calendar;

public interface OnDateTimeSelectedListener {
	
	public void onDateTimeSelected(Calendar dateTime);
	
}
