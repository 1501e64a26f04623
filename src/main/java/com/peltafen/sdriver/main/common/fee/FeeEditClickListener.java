/*
 * Click handler tied to one fee entry. When tapped, it hands the entry to the adapter's dialog
 * fragment through editFee. The constructor is private, so FeeListAdapter gets instances through
 * create while binding a row's edit button.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.View;

import unnamed.AdditionalFeeEntry;

final class FeeEditClickListener implements View.OnClickListener {
    private final FeeListAdapter adapter;
    private final AdditionalFeeEntry entry;

    private FeeEditClickListener(FeeListAdapter adapter, AdditionalFeeEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    public static View.OnClickListener create(FeeListAdapter adapter, AdditionalFeeEntry entry) {
        return new FeeEditClickListener(adapter, entry);
    }

    @Override
    public final void onClick(View v) {
        this.adapter.dialogFragment.editFee(entry);

    }
}
