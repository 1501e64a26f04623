/*
 * Click handler that opens the navigator's address search with SearchSource.FROM and the temporary
 * trip's pickup. The pickup is read from the fragment on each click, not when the listener is
 * created.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

import com.peltafen.base.search.SearchSource;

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
        fragment.mainActivity.getNavigator().openSearchAddress(SearchSource.FROM, fragment.tempTrip.pickup);
    }
}
