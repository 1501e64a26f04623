/*
 * Shows a dialog for picking a history date range, either by tapping one of three preset rows or
 * by choosing start and end dates in a range picker. The fragment works on a copy of the given
 * FilterOption and updates that copy's dates. applySelection dismisses the top dialog and passes
 * the dates to the DateRangeListener. A preset tap applies at once, picker results apply only
 * after the checks in onDateRangeSet, and OK applies whatever dates the copy holds.
 */
package com.peltafen.sdriver.history.filter;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.sdriver.history.DateRangeListener;
import com.peltafen.widget.datepicker.material.DatePickerDialogExtend;
import com.peltafen.widget.datepicker.material.DateRangeCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

public class FilterDialogFragment extends AbstractDialogFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, DateRangeCallback {
	
	public static final int FROM_INDEX = 0;
	public static final int DAYS_IN_WEEK = 7;
	public static final int DAYS_IN_MONTH = 30;
	
	protected ListView listView;
	protected TextView fromDateText;
	protected TextView toDateText;
	
	protected FilterOption selection;
	protected BaseActivity activity;
	protected DateRangeListener historyQuery;

	public static FilterDialogFragment newInstance(FilterOption filter,
			DateRangeListener historyQuery) {
		FilterDialogFragment fragment = new FilterDialogFragment();
		fragment.setArguments(createArguments(StringResourceIds.history_filter_title,
				LayoutIds.history_filter_layout));
		
		// Clone filter option
		try {
			// Object.clone copies field references, so the copy shares its Calendar objects with
			// the caller's option. This class reassigns those fields rather than changing the
			// Calendars. Because FilterOption implements Cloneable, the catch branch, which would
			// share the caller's object itself, is not reached for it.
			fragment.selection = (FilterOption) filter.clone();
		} catch (CloneNotSupportedException e) {
			fragment.selection = filter;
		}
		fragment.historyQuery = historyQuery;
		return fragment;
	}
	
	@Override
	public void onContentReady(View v) {
		// setupContent and the click handlers read activity, so it must be set before they run.
		this.activity = (BaseActivity) getActivity();
	}
	
	@Override
	public void setupContent(View v) {
		// Setup list filter by options
		listView = (ListView) v.findViewById(ViewIdConstants.history_filter_listview);
		listView.setOnItemClickListener(this);
		listView.setAdapter(new FilterAdapter(activity, createFilterOptions()));
		
		fromDateText = (TextView) v.findViewById(ViewIdConstants.history_filter_from_date);
		fromDateText.setText(CollectionUtils.formatDate(selection.fromDate.getTimeInMillis()));
		toDateText = (TextView) v.findViewById(ViewIdConstants.history_filter_to_date);
		toDateText.setText(CollectionUtils.formatDate(selection.toDate.getTimeInMillis()));

		v.findViewById(ViewIdConstants.history_filter_from_date_layout)
				.setOnClickListener(this);
		v.findViewById(ViewIdConstants.history_filter_to_date_layout)
				.setOnClickListener(this);

		// OK applies the current selection as it stands, without the checks that onDateRangeSet
		// performs.
		mContentView.findViewById(ViewIdConstants.FilterDialogFragment_ok)
				.setOnClickListener(new OkClickListener(this));
	}
	
	/**
	 * Builds the preset filter options: today, the last week and the current month.
	 */
	public List<FilterOption> createFilterOptions() {
		List<FilterOption> items = new ArrayList<>();
		FilterOption item = new FilterOption();
		item.type = FilterType.TODAY;
		item.label = getString(StringResourceIds.history_filter_item_in_day);
		item.fromDate = Calendar.getInstance();
		item.toDate = Calendar.getInstance();
		items.add(item);
		
		item = new FilterOption();
		item.type = FilterType.WEEK;
		item.label = getString(StringResourceIds.history_filter_item_in_week);
		item.fromDate = Calendar.getInstance();
		final int currentDay = item.fromDate.get(Calendar.DAY_OF_YEAR);
		// Calendar.getInstance is lenient by default, so a negative day rolls into the previous
		// year: on January 3, day 3 minus 7 gives -4, which resolves to December 27 of the prior
		// year.
		item.fromDate.set(Calendar.DAY_OF_YEAR, currentDay - DAYS_IN_WEEK);
		item.toDate = Calendar.getInstance();
		items.add(item);
		
		item = new FilterOption();
		item.type = FilterType.ON_MONTH;
		item.fromDate = CollectionUtils.startOfMonth(Calendar.getInstance());
		item.toDate = Calendar.getInstance();
		// MONTH is zero-based, so the label gets it plus one: in March it receives 3 along with
		// the year.
		item.label = getString(StringResourceIds.history_filter_item_in_month,
				item.toDate.get(Calendar.MONTH) + 1, item.toDate.get(Calendar.YEAR));
		items.add(item);
		
		return items;
	}
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == ViewIdConstants.history_filter_from_date_layout
				|| id == ViewIdConstants.history_filter_to_date_layout) {
			// The picker is told which end was tapped, 1 for the to-date row and 0 for the
			// from-date row, along with both current dates.
			final int pos = id == ViewIdConstants.history_filter_to_date_layout ? 1 : 0;
			DatePickerDialogExtend.newInstance(activity, this, selection.fromDate, selection.toDate, true, pos)
				.show(activity.getFragmentManager(), "DATE_MATERIAL_PICKER");
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FilterOption newSelection = (FilterOption) parent.getItemAtPosition(position);
		// Only the dates are copied, and selection keeps its own type and label; a preset tap
		// applies right away and closes the dialog.
		selection.fromDate = newSelection.fromDate;
		selection.toDate = newSelection.toDate;
		applySelection();
	}
	
	final void applySelection() {
		// The top dialog is dismissed before the listener is called, and the listener always gets
		// an empty new ArrayList as its third argument.
		activity.dismissTopDialog();
		historyQuery.onRangeSelected(selection.fromDate, selection.toDate, new ArrayList<>());
	}
	
	/**
	 * Listens for callback from DatePickerDialog
	 */
	@Override
	public void onDateRangeSet(DatePickerDialogExtend dialog, Calendar fromDate, Calendar toDate) {
		long fromMilli = fromDate.getTimeInMillis();
		long toMilli =  toDate.getTimeInMillis();
		long today =  Calendar.getInstance().getTimeInMillis();
		// The checks run in order: either end later than now, then an end before the start, then a
		// span over 31 days. The first failure shows a toast and leaves selection and the dialog
		// as they were. The span test is strict, so January 1 to February 1 at the same clock
		// time, exactly 31 days, is accepted, while January 1 to February 2 is not.
		if (fromMilli > today || toMilli > today) {
			ToastUtils.showSimple(activity,
					"Thời gian không được vượt quá thời gian hiện tại");
		} else if (toMilli < fromMilli) {
			ToastUtils.showSimple(activity,
					"Thời gian kết thúc phải lớn hơn thời gian bắt đầu");
		} else if (toMilli - fromMilli > DateUtils.DAY_IN_MILLIS * 31) {
			ToastUtils.showSimple(activity, "Thời gian tìm kiếm không được vượt quá 31 ngày");
		} else {
			this.selection.fromDate = fromDate;
			fromDateText.setText(CollectionUtils.formatDate(this.selection.fromDate.getTimeInMillis()));
			this.selection.toDate = toDate;
			toDateText.setText(CollectionUtils.formatDate(this.selection.toDate.getTimeInMillis()));
			applySelection();
		}
	}
}
