/*
 * Date range dialog built on the platform DialogFragment. newInstance copies the two dates and
 * reads the tab titles, and onCreateView builds a two-tab TabHost with one
 * SimpleDayPickerViewExtend per tab. Both pickers call back into this dialog, which always answers
 * for the tab currently shown through shownCalendar: tab 1 means endCalendar and any other index
 * means startCalendar. Tab switches go through TabChangeListener and the buttons through
 * DateDialogOkListener and DateDialogCancelListener, all of which hold this dialog.
 */
package com.peltafen.widget.datepicker.material;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TabHost;

import com.borax12.materialdaterangepicker.date.a;
import com.borax12.materialdaterangepicker.date.j;

import java.util.Calendar;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

/**
 * Date range picker dialog: a "start" and an "end" tab, each with a month list drawn by
 * SimpleDayPickerViewExtend. A tapped day goes into the calendar of the tab shown; OK reports both
 * calendars to the callback (the start one twice when range mode is off).
 */
public class DatePickerDialogExtend extends DialogFragment implements a {
    /**
     * These year bounds reach both pickers through getMinYear and getMaxYear.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    DateRangeCallback callback;
    boolean rangeEnabled;
    Calendar startCalendar;
    Calendar endCalendar;
    SimpleDayPickerViewExtend startDayPickerView;
    SimpleDayPickerViewExtend endDayPickerView;
    private TabHost tabHost;
    /**
     * Index of the tab shown first; it is set only by newInstance.
     */
    private int selectedTab;
    private String startTitle;
    private String endTitle;

    /**
     * The calendars are copied, so browsing days does not change the caller's until OK reports
     * them. selectedTab 0 opens on the start date, 1 on the end date.
     */
    public static DatePickerDialogExtend newInstance(Context context, DateRangeCallback callback,
            Calendar startDate, Calendar endDate, boolean rangeEnabled, int selectedTab) {
        DatePickerDialogExtend dialog = new DatePickerDialogExtend();
        dialog.callback = callback;
        dialog.startCalendar = (Calendar) startDate.clone();
        dialog.endCalendar = (Calendar) endDate.clone();
        dialog.rangeEnabled = rangeEnabled;
        dialog.selectedTab = selectedTab;
        // The titles are read from the caller's context now, because the new fragment has no
        // activity to resolve strings from yet.
        dialog.startTitle = context.getString(StringResourceIds.date_material_from_string);
        dialog.endTitle = context.getString(StringResourceIds.date_material_to_string);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the view is placed in the dialog window, since a window feature
        // cannot be requested once content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(LayoutIds.widget_date_picker_material, container, false);

        tabHost = (TabHost) view.findViewById(ViewIdConstants.tab_date_picker_material);
        // setup is required before adding tabs to a TabHost found by id rather than one hosted by
        // a TabActivity.
        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("start").setContent(ViewIdConstants.start_date_group).setIndicator(startTitle));
        tabHost.addTab(tabHost.newTabSpec("end").setContent(ViewIdConstants.end_date_group).setIndicator(endTitle));

        // Each picker opens on the day getSelectedDay gives for the tab shown while it is built.
        tabHost.setCurrentTab(0);
        startDayPickerView = new SimpleDayPickerViewExtend(getActivity(), this);
        ((ViewGroup) view.findViewById(ViewIdConstants.start_date_group)).addView(startDayPickerView);
        // With tab 1 current, shownCalendar returns endCalendar while the end picker is built.
        tabHost.setCurrentTab(1);
        endDayPickerView = new SimpleDayPickerViewExtend(getActivity(), this);
        ((ViewGroup) view.findViewById(ViewIdConstants.end_date_group)).addView(endDayPickerView);
        // Only now is the requested tab shown; TabHost ignores an index outside 0 to 1, which
        // leaves tab 1 shown.
        tabHost.setCurrentTab(selectedTab);
        // The listener is attached after the start-up tab switches, so building the pickers
        // triggers no tab-change handling.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));

        view.findViewById(ViewIdConstants.btn_date_picker_ok).setOnClickListener(new DateDialogOkListener(this));
        view.findViewById(ViewIdConstants.btn_date_picker_cancel).setOnClickListener(new DateDialogCancelListener(this));
        return view;
    }

    private Calendar shownCalendar() {
        return tabHost.getCurrentTab() == 1 ? endCalendar : startCalendar;
    }

    @Override
    public j getSelectedDay() {
        // A new wrapper is built from the shown calendar's instant on every call, so the pickers
        // see edits made by onDayOfMonthSelected.
        return new j(shownCalendar().getTimeInMillis());
    }

    @Override
    public int getMinYear() {
        return MIN_YEAR;
    }

    @Override
    public int getMaxYear() {
        return MAX_YEAR;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Only the date fields change. For example, tapping day 5 on the start tab moves
        // startCalendar to that day and leaves its hour and minute as copied.
        shownCalendar().set(year, month, day);
    }

    @Override
    public void tryVibrate() {
        // Uses the dialog's root view, which is null until onCreateView has returned.
        getView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
