/* Stand-in for com.borax12.materialdaterangepicker (not served on Maven Central), not the real library. */
package com.borax12.materialdaterangepicker.date;

/**
 * The date picker that owns the month views (DatePickerController; `a` is its name in the app's
 * obfuscated build). Months and years are Calendar values: month 0-11.
 */
public interface a {
    /** The day to show as selected. */
    j getSelectedDay();

    /** First year the picker lists. */
    int getMinYear();

    /** Last year the picker lists. */
    int getMaxYear();

    /** Told when the user taps a day. */
    void onDayOfMonthSelected(int year, int month, int day);

    /** Gives haptic feedback for a tap. */
    void tryVibrate();
}
