/*
 * Click handler that forwards the click to CalcGpsFragment.onBackPressed, so the view acts like
 * the back key. Instances come only from the static create factory.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

final class CalcGpsFourthClickListener implements View.OnClickListener {
    private final CalcGpsFragment fragment;

    private CalcGpsFourthClickListener(CalcGpsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CalcGpsFragment fragment) {
        return new CalcGpsFourthClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.onBackPressed();
    }
}
