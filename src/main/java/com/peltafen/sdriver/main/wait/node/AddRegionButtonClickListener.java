/*
 * Each instance is bound to one AddRegionDialogFragment and ignores which view was clicked.
 */
package com.peltafen.sdriver.main.wait.node;

import android.view.View;

/**
 * Passes the back button click to the fragment's onBackPressed.
 */
final class AddRegionButtonClickListener implements View.OnClickListener {
    private final AddRegionDialogFragment fragment;

    private AddRegionButtonClickListener(AddRegionDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This is the only way to build one, because the constructor is private; it returns the
     * listener typed as a plain OnClickListener.
     */
    public static View.OnClickListener create(AddRegionDialogFragment fragment) {
        return new AddRegionButtonClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment.onBackPressed();
    }
}
