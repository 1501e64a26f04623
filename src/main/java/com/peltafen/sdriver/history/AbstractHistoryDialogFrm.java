/*
 * Holds a history date range in fromDate and toDate, checks it, and passes it to a
 * DateRangeListener before the dialog is dismissed. onContentReady must run before any check,
 * because isValidRange shows its toasts through the activity field set there. searchLastDays
 * builds a range that ends now and starts the given number of days earlier. It then hands that
 * range to submitSearch, which stores it, validates it and forwards it.
 */
package com.peltafen.sdriver.history;

import android.support.annotation.CallSuper;
import android.view.View;

import com.peltafen.base.dialog.AbstractDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.StringResourceIds;
import unnamed.ToastUtils;

public abstract class AbstractHistoryDialogFrm extends AbstractDialogFragment {
    public Calendar fromDate;
    public Calendar toDate;
    public DateRangeListener listener;
    public HistoryActivity activity;
    public static final int DAYS_TODAY = 0;
    public static final int DAYS_WEEK = 7;
    public static final int DAYS_MONTH = 30;

    public void setListener(DateRangeListener listener) {
        this.listener = listener;
    }

    @Override
    @CallSuper
    public void onContentReady(View rootView) {
        super.onContentReady(rootView);
        activity = (HistoryActivity) getActivity();
    }

    protected void searchLastDays(int days) {
        Calendar start = Calendar.getInstance();
        // Lenient Calendar carries a negative day into the previous year. For example, 7 gives the
        // same time one week ago, and 0 gives a range that starts and ends now.
        start.set(Calendar.DAY_OF_YEAR, start.get(Calendar.DAY_OF_YEAR) - days);
        submitSearch(start, Calendar.getInstance());
    }

    /**
     * Stores start and end in the fromDate and toDate fields before the check, so the range sent
     * on is the range checked.
     */
    protected void submitSearch(Calendar start, Calendar end) {
        fromDate = start;
        toDate = end;
        if (isValidRange()) {
            // Quick searches send an empty type list, whatever types are picked in
            // DateHistoryDialog.
            listener.onRangeSelected(start, end, new ArrayList<Byte>());
            dismiss();
        }
    }

    protected boolean isValidRange() {
        if (toDate != null && fromDate != null) {
            // An end before the start shows the same alert as a missing date.
            if (toDate.before(fromDate)) {
                ToastUtils.showSimple(activity, StringResourceIds.history_time_trip_alert);
            } else {
                // The span is counted in whole seconds and capped at 31 days, which is 2,678,400
                // s. A 30-day quick search passes, while a 32-day picker range gets the "more"
                // alert.
                long dis = (long) ((toDate.getTimeInMillis() - fromDate.getTimeInMillis()) / 1000);
                if (dis > 31 * 24 * 60 * 60) {
                    ToastUtils.showSimple(activity, StringResourceIds.history_time_trip_alert_more);
                } else {
                    return true;
                }
            }
        } else {
            ToastUtils.showSimple(activity, StringResourceIds.history_time_trip_alert);
        }

        return false;
    }
}
