/*
 * Opens the date filter dialog when the pager fragment's date bar is clicked, seeding it with the
 * fragment's current from and to calendars.
 */
package com.peltafen.sdriver.lock.history;

import android.view.View;

import com.peltafen.sdriver.history.filter.FilterDialogFragment;
import com.peltafen.sdriver.history.filter.FilterOption;

final class FilterClickListener implements View.OnClickListener {
    private final LockHistoryPagerFragment fragment;

    private FilterClickListener(LockHistoryPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LockHistoryPagerFragment fragment) {
        return new FilterClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        // The fragment goes in as the second argument; it implements DateRangeListener, whose
        // onRangeSelected reapplies a chosen range.
        FilterDialogFragment filter = FilterDialogFragment.newInstance(new FilterOption(fragment.fromDate, fragment.toDate),
                fragment);
        fragment.activity.showDialogFragment(filter);
    }
}
