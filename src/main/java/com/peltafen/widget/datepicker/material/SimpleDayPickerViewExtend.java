/*
 * Day picker view whose a(Context, a) override installs a DayPickerAdapter built around this view,
 * so the month views that adapter creates are VietnameseMonthView instances. Both the adapter and
 * each month view keep a reference back to this view. The label constants hold fixed day and month
 * text.
 */
package com.peltafen.widget.datepicker.material;

import android.content.Context;
import android.util.AttributeSet;

import com.borax12.materialdaterangepicker.date.SimpleDayPickerView;
import com.borax12.materialdaterangepicker.date.i;

public class SimpleDayPickerViewExtend extends SimpleDayPickerView {
    private static final String FRIDAY_LABEL = "T6";
    private static final String MONDAY_LABEL = "T2";
    private static final String MONTH_LABEL_PREFIX = "Tháng";
    private static final String SATURDAY_LABEL = "T7";
    private static final String SUNDAY_LABEL = "CN";
    private static final String THURSDAY_LABEL = "T5";
    private static final String TUESDAY_LABEL = "T3";
    private static final String WEDNESDAY_LABEL = "T4";

    /**
     * Two-argument form the framework uses when inflating the view from XML with attributes.
     */
    public SimpleDayPickerViewExtend(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Builds the view in code from an a instance instead of attributes.
     */
    public SimpleDayPickerViewExtend(Context context, com.borax12.materialdaterangepicker.date.a controller) {
        super(context, controller);
    }

    @Override
    public i a(Context context, com.borax12.materialdaterangepicker.date.a controller) {
        return new DayPickerAdapter(this, context, controller);
    }
}
