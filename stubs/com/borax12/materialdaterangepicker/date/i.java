/* Stand-in for com.borax12.materialdaterangepicker (not served on Maven Central), not the real library. */
package com.borax12.materialdaterangepicker.date;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * List adapter with one MonthView per month from the controller's first to last year
 * (MonthAdapter; `i` in the app's obfuscated build). A tapped day becomes the selected day and is
 * reported to the controller.
 */
public abstract class i extends BaseAdapter implements MonthView.OnDayClickListener {
    private static final int MONTHS_IN_YEAR = 12;

    private final Context context;
    /** The date picker (mController). */
    protected final a b;
    private j selectedDay;

    public i(Context context, a controller) {
        this.context = context;
        this.b = controller;
        setSelectedDay(controller.getSelectedDay());
    }

    /** Makes the view for one month (createMonthView). */
    public abstract MonthView a(Context context);

    public void setSelectedDay(j day) {
        selectedDay = day;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (b.getMaxYear() - b.getMinYear() + 1) * MONTHS_IN_YEAR;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthView view = (MonthView) convertView;
        if (view == null) {
            view = a(context);
            view.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            view.setClickable(true);
            view.setOnDayClickListener(this);
        }
        int year = position / MONTHS_IN_YEAR + b.getMinYear();
        int month = position % MONTHS_IN_YEAR;
        boolean selectedHere = selectedDay != null && selectedDay.year == year && selectedDay.month == month;
        view.setMonthParams(selectedHere ? selectedDay.day : -1, year, month);
        view.invalidate();
        return view;
    }

    @Override
    public void onDayClick(MonthView view, j day) {
        b.tryVibrate();
        b.onDayOfMonthSelected(day.year, day.month, day.day);
        setSelectedDay(day);
    }
}
