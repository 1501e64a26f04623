/* Stand-in for com.borax12.materialdaterangepicker (not served on Maven Central), not the real library. */
package com.borax12.materialdaterangepicker.date;

import android.content.Context;

/** The month adapter that shows SimpleMonthViews (SimpleMonthAdapter; `l` in the app's obfuscated build). */
public class l extends i {
    public l(Context context, a controller) {
        super(context, controller);
    }

    @Override
    public MonthView a(Context context) {
        return new SimpleMonthView(context, null, b);
    }
}
