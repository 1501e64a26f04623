/*
 * Click handler for a CalcGpsFragment: any tap asks the main activity's navigator to show the home
 * screen, passing false.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

final class CalcGpsClickListener implements View.OnClickListener{
    private final CalcGpsFragment fragment;

    private CalcGpsClickListener(CalcGpsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CalcGpsFragment fragment) {
        return new CalcGpsClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.mainActivity.getNavigator().showHome(false);
    }
}
