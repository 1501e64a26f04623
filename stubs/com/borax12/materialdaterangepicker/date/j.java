/* Stand-in for com.borax12.materialdaterangepicker (not served on Maven Central), not the real library. */
package com.borax12.materialdaterangepicker.date;

import java.util.Calendar;

/** A calendar day (MonthAdapter.CalendarDay; `j` in the app's obfuscated build). Month is 0-11. */
public class j {
    int year;
    int month;
    int day;

    /** The day holding this instant in the default time zone. */
    public j(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    j(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        return year + "-" + (month + 1) + "-" + day;
    }
}
