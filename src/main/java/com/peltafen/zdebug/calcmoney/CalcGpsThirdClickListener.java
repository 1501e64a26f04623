/*
 * Click handler that delegates to CalcGpsFragment.checkAndStartTrip. The private constructor means
 * instances are made only through create, which returns the plain View.OnClickListener type.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

final class CalcGpsThirdClickListener implements View.OnClickListener {
    private final CalcGpsFragment fragment;

    private CalcGpsThirdClickListener(CalcGpsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CalcGpsFragment fragment) {
        return new CalcGpsThirdClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.checkAndStartTrip();
    }
}
