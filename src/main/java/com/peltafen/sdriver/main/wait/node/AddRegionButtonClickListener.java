package com.peltafen.sdriver.main.wait.node;

import android.view.View;

/**
 * Passes the add button click to the fragment's static onAddButtonClick handler.
 */
final class AddRegionButtonClickListener implements View.OnClickListener {
    private final AddRegionDialogFragment fragment;

    private AddRegionButtonClickListener(AddRegionDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AddRegionDialogFragment fragment) {
        return new AddRegionButtonClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        AddRegionDialogFragment.onAddButtonClick(fragment, view);
    }
}
