package com.peltafen.zdebug.calcmoney;

import android.view.View;

/**
 * Forwards clicks to the fragment's first static handler.
 */
final class CalcGpsFirstClickListener implements View.OnClickListener {
    private final CalcGpsFragment fragment;

    private CalcGpsFirstClickListener(CalcGpsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CalcGpsFragment fragment) {
        return new CalcGpsFirstClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        CalcGpsFragment.handleFirstClick(this.fragment, v);
    }
}
