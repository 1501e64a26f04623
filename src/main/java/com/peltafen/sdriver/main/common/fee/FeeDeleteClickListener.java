/*
 * Click handler tied to one fee entry. When its view is tapped, it passes that entry to the
 * adapter's dialog fragment through confirmDelete. The constructor is private, so instances come
 * only from create, which FeeListAdapter calls each time it binds a row.
 */
package com.peltafen.sdriver.main.common.fee;

import android.view.View;

import unnamed.AdditionalFeeEntry;

final class FeeDeleteClickListener implements View.OnClickListener {
    private final FeeListAdapter adapter;
    private final AdditionalFeeEntry entry;

    private FeeDeleteClickListener(FeeListAdapter adapter, AdditionalFeeEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    public static View.OnClickListener create(FeeListAdapter adapter, AdditionalFeeEntry entry) {
        return new FeeDeleteClickListener(adapter, entry);
    }

    @Override
    public final void onClick(View v) {
        this.adapter.dialogFragment.confirmDelete(entry);

    }
}
