/*
 * Click handler for a row's text area. It does the same as the edit button and calls editFee on
 * the adapter's dialog fragment with the bound entry, so tapping the row body also opens that fee.
 * Instances come only from create.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.View;

import unnamed.AdditionalFeeEntry;

final class FeeItemClickListener implements View.OnClickListener {
    private final FeeListAdapter adapter;
    private final AdditionalFeeEntry entry;

    private FeeItemClickListener(FeeListAdapter adapter, AdditionalFeeEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    public static View.OnClickListener create(FeeListAdapter adapter, AdditionalFeeEntry entry) {
        return new FeeItemClickListener(adapter, entry);
    }

    @Override
    public final void onClick(View v) {
        this.adapter.dialogFragment.editFee(entry);

    }
}
