/*
 * Dialog fragment that shows a date picker for choosing a date between optional bounds.
 * newInstance stores the listener in a static field and the dates in arguments, and onCreate reads
 * them back and seeds a Calendar from the initial date. onCreateView inflates the picker layout
 * under a Holo Light theme, and onActivityCreated wires the picker and the OK and Cancel buttons.
 * The instance is retained across configuration changes.
 */
package com.peltafen.widget.datepicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.peltafen.widget.ExtendedTextView;

import java.util.Calendar;
import java.util.Date;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class DateDialog extends DialogFragment {
	public static final String TAG = "tagSlideDateTimeDialog";
	/**
	 * Static, so it outlives any single dialog and is replaced by each newInstance call.
	 */
	static DateDialogListener listener;
	private Date initialDate, minDate, maxDate;
	Calendar calendar;

	public DateDialog() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained so the fragment and its fields survive a configuration change.
		setRetainInstance(true);

		readArguments();
		calendar = Calendar.getInstance();
		// Requires an initial date in the arguments, since Calendar.setTime cannot take null.
		calendar.setTime(initialDate);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating through a themed clone gives the picker the Holo Light look whatever the
		// activity theme is.
		inflater = inflater.cloneInContext(new ContextThemeWrapper(
				getActivity(), android.R.style.Theme_Holo_Light));
		@SuppressWarnings("UnnecessaryLocalVariable")
		final View v = inflater.inflate(LayoutIds.picker_date_view, container, false);

		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Views are wired here, after onCreateView, when getView returns the inflated layout.
		setupViews(getView());
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Initialize a new instance of the Date Dialog
	 * 
	 * @param listener
	 *            listener to handle the user's date selection
	 * @param initialDate
	 *            initially selected date
	 * @param minDate
	 *            earliest selectable date, or null
	 * @param maxDate
	 *            latest selectable date, or null
	 * @return A new instance of the Date Dialog
	 */
	public static DateDialog newInstance(DateDialogListener listener,
			Date initialDate, Date minDate, Date maxDate) {
		DateDialog.listener = listener;

		DateDialog dialog = new DateDialog();
		Bundle args = new Bundle();
		args.putSerializable("initialDate", initialDate);
		args.putSerializable("minDate", minDate);
		args.putSerializable("maxDate", maxDate);

		dialog.setArguments(args);
		dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		return dialog;
	}

	private void readArguments() {
		Bundle args = getArguments();

		initialDate = (Date) args.getSerializable("initialDate");
		minDate = (Date) args.getSerializable("minDate");
		maxDate = (Date) args.getSerializable("maxDate");
	}

	private void setupViews(View view) {
		final DatePicker datePicker = (DatePicker) view
				.findViewById(ViewIdConstants.date_picker);

		// Keeps the child views of the picker from taking focus.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		// Calendar months are zero-based, as DatePicker.init expects.
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), new DateChangedListener(this));

		// Null bounds leave the picker's own limits in place.
		if (minDate != null) {
			datePicker.setMinDate(minDate.getTime());
		}

		if (maxDate != null) {
			datePicker.setMaxDate(maxDate.getTime());
		}

		final ExtendedTextView okBtn = (ExtendedTextView) view
				.findViewById(ViewIdConstants.ok_btn);
		okBtn.setOnClickListener(new OkClickListener(this));

		final ExtendedTextView cancelBtn = (ExtendedTextView) view
				.findViewById(ViewIdConstants.cancel_btn);
		cancelBtn.setOnClickListener(new CancelClickListener(this));

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Cancelling with no listener set throws instead of passing silently.
		if (listener != null)
			listener.onDialogCancelled();
		else
			throw new NullPointerException("Listener no onCancel");
	}

	@Override
	public void onDestroyView() {
		// For a retained instance, the dismiss message is cleared before the view goes away, so
		// the dialog is not dismissed along with its view.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}

		super.onDestroyView();
	}

}
