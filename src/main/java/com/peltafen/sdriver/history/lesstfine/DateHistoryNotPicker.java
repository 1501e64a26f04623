/*
 * Shows a trip history dialog where the user either taps a quick-range button or sets a start and
 * end date one at a time and then confirms. The date fields, listener and activity come from
 * AbstractHistoryDialogFrm, and newInstance fills them. Tapping a date text records in
 * pickingToDate which end is being edited and opens a DatePickerSelectDialog. Its result comes
 * back through onDatePicked, which updates only that end and its text. The select button hands the
 * held dates to submitSearch.
 */
package com.peltafen.sdriver.history.lesstfine;

import android.view.View;
import android.widget.TextView;

import com.peltafen.sdriver.history.AbstractHistoryDialogFrm;
import com.peltafen.sdriver.history.DateRangeListener;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.datepicker.CustomDatePicker;

import java.util.Calendar;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class DateHistoryNotPicker extends AbstractHistoryDialogFrm implements View.OnClickListener, DatePickerListener {

    private TextView fromDateText;
    private TextView toDateText;

    /**
     * False while the start date is being picked and true for the end; onDatePicked reads it to
     * decide which date the picked day replaces.
     */
    private boolean pickingToDate;

    public static DateHistoryNotPicker newInstance(Calendar fromDate,
            Calendar toDate, DateRangeListener listener) {
        DateHistoryNotPicker frm = new DateHistoryNotPicker();
        frm.setArguments(createArguments(StringResourceIds.history_time_trip,
                LayoutIds.fragment_date_picker));
        frm.fromDate = fromDate;
        frm.toDate = toDate;
        frm.listener = listener;
        return frm;
    }

    @Override
    public void setupContent(View v) {
        ExtendedTextView itemYesterday = (ExtendedTextView) v
                .findViewById(ViewIdConstants.history_search_one_btn);
        itemYesterday.setOnClickListener(this);

        ExtendedTextView itemIn7Days = (ExtendedTextView) v
                .findViewById(ViewIdConstants.history_search_two_btn);
        itemIn7Days.setOnClickListener(this);

        ExtendedTextView itemIn30Days = (ExtendedTextView) v
                .findViewById(ViewIdConstants.history_search_three_btn);
        itemIn30Days.setOnClickListener(this);

        fromDateText = (TextView) v.findViewById(ViewIdConstants.fragment_from_date);
        fromDateText.setOnClickListener(this);
        // Either date may be null, and then its text is left as the layout sets it.
        if (fromDate != null) {
            fromDateText.setText(CollectionUtils.formatDate(fromDate.getTimeInMillis()));
        }

        toDateText = (TextView) v.findViewById(ViewIdConstants.fragment_to_date);
        toDateText.setOnClickListener(this);
        if (toDate != null) {
            toDateText.setText(CollectionUtils.formatDate(toDate.getTimeInMillis()));
        }
        v.findViewById(ViewIdConstants.fragment_select_btn).setOnClickListener(this);
        v.findViewById(ViewIdConstants.fragment_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIdConstants.fragment_from_date) {
            pickingToDate = false;
            showDatePicker();
        } else if (id == ViewIdConstants.fragment_to_date) {
            pickingToDate = true;
            showDatePicker();
        } else if (id == ViewIdConstants.fragment_select_btn) {
            // Passes the dates as currently held, which may still be null if neither newInstance
            // nor the picker set them.
            submitSearch(fromDate, toDate);
        } else if (id == ViewIdConstants.fragment_cancel_btn) {
            dismiss();
        } else if (id == ViewIdConstants.history_search_one_btn) {
            // The three quick buttons pass 0, 7 and 30 days to searchLastDays.
            searchLastDays(0);
        } else if (id == ViewIdConstants.history_search_two_btn) {
            searchLastDays(7);
        } else if (id == ViewIdConstants.history_search_three_btn) {
            searchLastDays(30);
        }
    }

    public void showDatePicker() {
        DatePickerSelectDialog d = new DatePickerSelectDialog(activity, this);
        activity.showDialog(d);
    }

    @Override
    public void onDatePicked(CustomDatePicker picker) {
        if (!pickingToDate) {
            // A fresh Calendar keeps the current time of day and zone, and set(year, month, day)
            // changes only the date fields, so the stored date carries the moment of picking
            // rather than midnight.
            fromDate = Calendar.getInstance();
            fromDate.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            fromDateText.setText(CollectionUtils.formatDate(fromDate.getTimeInMillis()));
        } else {
            toDate = Calendar.getInstance();
            toDate.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            toDateText.setText(CollectionUtils.formatDate(toDate.getTimeInMillis()));
        }
    }
}
