/*
 * Click handler that opens the fragment's from-date picker through the static
 * LoadLogFileFragment.showFromDatePicker, passing the clicked view. Instances come only from
 * create.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

final class LoadLogFileClickListener implements View.OnClickListener {
    private final LoadLogFileFragment fragment;

    private LoadLogFileClickListener(LoadLogFileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LoadLogFileFragment fragment) {
        return new LoadLogFileClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        LoadLogFileFragment.showFromDatePicker(this.fragment, v);
    }
}
