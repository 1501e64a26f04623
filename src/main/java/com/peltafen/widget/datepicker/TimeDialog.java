/*
 * Dialog that edits one time of day. newInstance stores the listener statically and puts the start
 * time in the arguments; onCreate turns that into a calendar, and onCreateView builds a 24-hour
 * picker from it. Picker changes go through TimeDialogChangeListener, and the OK and cancel
 * buttons through TimeDialogOkListener and TimeDialogClearListener, all of which hold this dialog.
 * The calendar keeps the date part of the initial time, and updateTime changes only its hour and
 * minute.
 */
package com.peltafen.widget.datepicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * Time picking dialog that reports its result, or a cleared time, through a static listener, like
 * DateDialog does for dates.
 */
public class TimeDialog extends DialogFragment {
    /**
     * Static like DateDialog's, so the latest newInstance call sets it for every dialog.
     */
    static TimeDialogListener listener;
    Calendar calendar;
    CustomTimePicker timePicker;

    public static TimeDialog newInstance(TimeDialogListener listener, Date initialTime) {
        TimeDialog.listener = listener;
        TimeDialog dialog = new TimeDialog();
        Bundle args = new Bundle();
        // The start time is kept in the arguments bundle so onCreate can read it back; initialTime
        // must not be null, because setTime in onCreate dereferences it.
        args.putSerializable("initialTime", initialTime);
        dialog.setArguments(args);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = Calendar.getInstance();
        // The calendar is created here, before onCreateView reads it, so the picker and updateTime
        // always have a calendar to use.
        calendar.setTime((Date) getArguments().getSerializable("initialTime"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.picker_time_view, container, false);
        timePicker = (CustomTimePicker) view.findViewById(ViewIdConstants.time_picker);
        timePicker.setIs24HourView(true);
        // The picker is seeded from the calendar, so it opens on the initial hour and minute.
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimeDialogChangeListener(this));
        view.findViewById(ViewIdConstants.ok_btn).setOnClickListener(new TimeDialogOkListener(this));
        // The cancel button is wired to the clear listener, not to a plain dismiss.
        view.findViewById(ViewIdConstants.cancel_btn).setOnClickListener(new TimeDialogClearListener(this));
        return view;
    }

    /**
     * Puts the hour (0-23) and minute into the calendar that OK reports.
     */
    void updateTime(int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
    }
}
