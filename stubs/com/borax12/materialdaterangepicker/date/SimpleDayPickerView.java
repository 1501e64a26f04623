/* Stand-in for com.borax12.materialdaterangepicker (not served on Maven Central), not the real library. */
package com.borax12.materialdaterangepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A scrolling list of months for picking a day; it opens on the controller's selected day. */
public class SimpleDayPickerView extends ListView {
    private a controller;
    private i adapter;

    public SimpleDayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public SimpleDayPickerView(Context context, a controller) {
        super(context);
        setDivider(null);
        this.controller = controller;
        adapter = a(context, controller);
        setAdapter(adapter);
        a(controller.getSelectedDay(), false, true, true);
    }

    /** Makes the month adapter (createMonthAdapter). */
    public i a(Context context, a controller) {
        return new l(context, controller);
    }

    /**
     * Shows the day's month (goTo): selects the day if setSelected, and scrolls there (smoothly if
     * animate) unless that month is already at the top and forceScroll is false. Returns false
     * when the day is outside the controller's years.
     */
    public boolean a(j day, boolean animate, boolean setSelected, boolean forceScroll) {
        final int position = (day.year - controller.getMinYear()) * 12 + day.month;
        if (position < 0 || position >= adapter.getCount()) {
            return false;
        }
        if (setSelected) {
            adapter.setSelectedDay(day);
        }
        if (forceScroll || position != getFirstVisiblePosition()) {
            if (animate) {
                smoothScrollToPositionFromTop(position, 0);
            } else {
                // Posted, so it also takes effect when the list has not been laid out yet.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setSelection(position);
                    }
                });
            }
        }
        return true;
    }
}
