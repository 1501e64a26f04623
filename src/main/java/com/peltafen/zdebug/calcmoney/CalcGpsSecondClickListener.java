/*
 * Click handler that opens the navigator's address search with SearchSource.TO and the temporary
 * trip's dropoff. tempTrip is read on each click, so changes made after the listener is created
 * are picked up.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

import com.peltafen.base.search.SearchSource;

final class CalcGpsSecondClickListener implements View.OnClickListener {
    private final CalcGpsFragment fragment;

    private CalcGpsSecondClickListener(CalcGpsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CalcGpsFragment fragment) {
        return new CalcGpsSecondClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.mainActivity.getNavigator().openSearchAddress(SearchSource.TO, fragment.tempTrip.dropoff);
    }
}
